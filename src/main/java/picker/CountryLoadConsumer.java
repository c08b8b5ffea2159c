package picker;

import com.google.gson.Gson;
import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.countryselect.model.CountryBean;
import com.zhpan.idea.net.module.BasicResponse;

import java.util.ArrayList;

import countrylist.CountryItem;
import io.reactivex.functions.Consumer;

/**
 * Takes the server's country list into the picker's rows (index letters from the Chinese name,
 * English name shown, phone prefix handed back), then lets the picker lay them out.
 */
public final class CountryLoadConsumer implements Consumer<BasicResponse> {
    private final PickActivity activity;

    public CountryLoadConsumer(PickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BasicResponse response) {
        ArrayList<CountryItem> items = new ArrayList<>();
        if (response.isSuccess() && response.getData() != null) {
            CountryBean bean = new Gson().fromJson(response.getData(), CountryBean.class);
            if (bean.getList() != null) {
                for (CountryBean.ListBean country : bean.getList()) {
                    items.add(new CountryItem(country.getCountryCn(), country.getCountryEn(), country.getPrefix(), country.getAlphName()));
                }
            }
        }
        CountryItem.items = items;
        activity.initView();
    }
}
