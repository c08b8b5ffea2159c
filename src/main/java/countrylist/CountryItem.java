package countrylist;

import java.util.ArrayList;

/**
 * A row of the country picker: the name its index letter comes from, the English name shown, the
 * phone prefix handed back, and the index letter ("#" for names that don't start with a letter).
 */
public class CountryItem {
    /** The countries of the last list loaded, in the picker's order. */
    public static ArrayList<CountryItem> items = new ArrayList<>();

    public String name;
    public String countryEn;
    public String code;
    public String alphName;

    public CountryItem(String name, String countryEn, String code, String alphName) {
        this.name = name;
        this.countryEn = countryEn;
        this.code = code;
        this.alphName = alphName;
    }

    public String getName() {
        return name;
    }

    public String getCountryEn() {
        return countryEn;
    }
}
