package com.health.yanhe.countryselect;

import java.util.Comparator;

import countrylist.CountryItem;

/** Orders the picker's rows by index letter, "#" (names without a letter) last. */
public class CountryComparator implements Comparator<CountryItem> {
    @Override
    public int compare(CountryItem a, CountryItem b) {
        boolean aHash = "#".equals(a.alphName);
        boolean bHash = "#".equals(b.alphName);
        if (aHash || bHash) {
            return Boolean.compare(aHash, bHash);
        }
        return a.alphName.compareTo(b.alphName);
    }
}
