/*
 * Serializable holder for a list of countries, where each ListBean carries English and Chinese
 * names, an alphName letter and a prefix. There are no setters, so every field stays null until it
 * is filled from outside the shown code.
 */
package com.health.yanhe.countryselect.model;

import java.io.Serializable;
import java.util.List;

public class CountryBean implements Serializable {
    private List<ListBean> list;

    /**
     * Returns the field itself, so callers share and can modify the same list.
     */
    public final List<ListBean> getList() {
        return list;
    }

    /**
     * Also Serializable, so a whole CountryBean with its entries can go through Java
     * serialization.
     */
    public static class ListBean implements Serializable {
        /**
         * 英文名
         */
        private String countryEn;
        /**
         * 中文名
         */
        private String countryCn;
        private String alphName;

        private String prefix;

        public final String getAlphName() {
            return alphName;
        }

        public final String getCountryCn() {
            return countryCn;
        }

        public final String getCountryEn() {
            return countryEn;
        }

        public final String getPrefix() {
            return prefix;
        }
    }
}
