/*
 * Shows a country list with a letter side bar for picking a country code. onCreate binds the views
 * and subscribes to the country-code request, tied to this activity's lifecycle. initView works on
 * the shared CountryItem.items list: it gives each country an index letter from the pinyin of its
 * first character, gathers the distinct letters for the side bar, sorts the list in place and
 * connects the adapter and listeners. scrollToPosition moves the list to show a chosen row and
 * records it in selectedPosition and pendingScroll.
 */
package com.health.yanhe.countryselect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.countryselect.adapter.CountrySelectAdapter;
import com.health.yanhe.countryselect.widget.LetterSideBar;
import com.health.yanhe.doctornew.R;

import countrylist.CountryItem;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import util2.LifecycleTransformers;

import picker.CountryLoadConsumer;
import picker.FamilyAuthHost;
import countrypick.LetterChangeListener;
import countrypick.PickItemClickListener;
import picker.ScrollListener;

public class PickActivity extends BaseActivity {


    @BindView(R.id.titlebar_iv_return)
    public ImageView titlebarIvReturn;
    @BindView(R.id.titlebar_tv_title)
    public TextView titlebarTvTitle;
    @BindView(R.id.titlebar)
    public RelativeLayout titlebar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.letterSideBar)
    public LetterSideBar letterSideBar;
    @BindView(R.id.tv_letter)
    public TextView tvLetter;

    /**
     * Created in initView and null until it runs.
     */
    public CountrySelectAdapter adapter;

    public int selectedPosition;

    /**
     * Set by scrollToPosition when the target row was below the visible rows.
     */
    public boolean pendingScroll;

    //比较器
    public CountryComparator comparator = new CountryComparator();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        ButterKnife.bind(this);
        titlebarTvTitle.setText(R.string.pick_activity_select_country);
        // The lifecycle transformer ties the request to this activity, and CountryLoadConsumer
        // gets the result along with a reference to the activity.
        ApiClient.getApi().getCountryCode().compose(LifecycleTransformers.bindActivity(this, true)).subscribe(new CountryLoadConsumer(this));

    }

    /**
     * Gives each country in the shared items list an index letter and builds the side bar
     * from the distinct letters. Then it sorts the list in place and binds it. A null list is
     * treated as empty.
     */
    public final void initView() {
        ArrayList<CountryItem> data = CountryItem.items != null ? CountryItem.items : new ArrayList<CountryItem>();
        ArrayList<String> indexes = new ArrayList<>();
        final int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; i++) {
            CountryItem country = data.get(i);
            //为国名添加拼音
            String cname = country.getName();
            char[] hanziTable = FamilyAuthHost.hanziTable;
            String pinyin = "#";
            // Empty names and names starting with a digit skip conversion and keep the default
            // "#".
            if (!TextUtils.isEmpty(cname) && !Character.isDigit(cname.toUpperCase().charAt(0))) {
                //获取拼音转换器单例
                FamilyAuthHost converter;
                // Creates the converter at most once, under the class lock, and stores it in
                // FamilyAuthHost.instance for later countries; the locale scan ends in the same
                // step whether or not a Chinese locale turns up.
                lookup: {
                    synchronized (FamilyAuthHost.class) {
                        converter = FamilyAuthHost.instance;
                        if (converter == null) {
                            Locale[] locales = Collator.getAvailableLocales();
                            for (int k = 0; k < locales.length; k++) {
                                if (locales[k].equals(Locale.CHINA) || locales[k].getLanguage()
                                        .equals("zh") && locales[k].getCountry().equals("HANS")) {
                                    converter = new FamilyAuthHost();
                                    FamilyAuthHost.instance = converter;
                                    break lookup;
                                }
                            }
                            converter = new FamilyAuthHost();
                            FamilyAuthHost.instance = converter;
                        }
                    }
                }
                //只转换国名的第一个字
                String first = cname.substring(0, 1);
                ArrayList<FamilyAuthHost.Token> tokens = new ArrayList<>();
                // Without a Chinese collator, tokens stay empty and the name falls to "#". first
                // is a single char, so the loop below runs once.
                if (converter.hasChineseCollator && !TextUtils.isEmpty(first)) {
                    int length = first.length();
                    StringBuilder builder = new StringBuilder();
                    int tokenType = 1;
                    for (int k = 0; k < length; k++) {
                        char ch = first.charAt(k);
                        // A lone space adds nothing, leaving tokens empty.
                        if (ch == ' ') {
                            if (builder.length() > 0) {
                                converter.addToken(builder, tokens, tokenType);
                            }
                        } else if (ch < '\u0100') {
                            if (tokenType != 1 && builder.length() > 0) {
                                converter.addToken(builder, tokens, tokenType);
                            }
                            builder.append(ch);
                            tokenType = 1;
                        } else {
                            FamilyAuthHost.Token token = new FamilyAuthHost.Token();
                            String source = Character.toString(ch);
                            token.source = source;
                            resolve: {
                                if (ch < '\u0100') {
                                    token.type = 1;
                                    token.target = source;
                                } else {
                                    Collator collator = FamilyAuthHost.collator;
                                    // Chars that order before the first bound or after the second
                                    // become type 3 and keep their own text. A char equal to
                                    // either bound maps straight to the first or last index.
                                    int compare = collator.compare(source, "\u963f");
                                    if (compare >= 0) {
                                        int offset;
                                        if (compare == 0) {
                                            token.type = 2;
                                            offset = 0;
                                        } else {
                                            compare = collator.compare(source, "\u9fff");
                                            if (compare > 0) {
                                                token.type = 3;
                                                token.target = source;
                                                break resolve;
                                            }
                                            if (compare == 0) {
                                                token.type = 2;
                                                offset = FamilyAuthHost.hanziTable.length - 1;
                                            } else {
                                                offset = -1;
                                            }
                                        }
                                        token.type = 2;
                                        //二分查找汉字在表中的位置
                                        if (offset < 0) {
                                            int high = FamilyAuthHost.hanziTable.length - 1;
                                            int low = 0;
                                            // Binary search by collator order over the whole table.
                                            // With no exact hit, offset ends on the greatest entry
                                            // ordering below the char. Example: a char between
                                            // entries 10 and 11 ends with offset 11 and compare <
                                            // 0, which becomes 10, or with offset 10 and compare >
                                            // 0.
                                            while (low <= high) {
                                                offset = (low + high) / 2;
                                                String candidate = Character.toString(FamilyAuthHost.hanziTable[offset]);
                                                compare = FamilyAuthHost.collator.compare(source, candidate);
                                                if (compare == 0) {
                                                    break;
                                                }
                                                if (compare > 0) {
                                                    low = offset + 1;
                                                    continue;
                                                }
                                                high = offset - 1;
                                            }
                                        }
                                        // Without an exact hit, step back to the table entry that
                                        // orders just below the char; an exact hit or a bound
                                        // match keeps offset as it is.
                                        if (compare < 0) {
                                            offset--;
                                        }
                                        // Copies row offset of pinyinTable as chars, stopping at
                                        // the row end or at the first zero byte; an empty copy
                                        // makes the token type 3 with its own text.
                                        StringBuilder pinyinBuilder = new StringBuilder();
                                        int p = 0;
                                        while (true) {
                                            byte[][] pinyinTable = FamilyAuthHost.pinyinTable;
                                            if (p >= pinyinTable[offset].length || pinyinTable[offset][p] == 0) {
                                                break;
                                            }
                                            pinyinBuilder.append((char) pinyinTable[offset][p]);
                                            p++;
                                        }
                                        if (TextUtils.isEmpty(token.target = pinyinBuilder.toString())) {
                                            token.type = 3;
                                            token.target = token.source;
                                        }
                                    } else {
                                        token.type = 3;
                                        token.target = source;
                                    }
                                }
                            }
                            int type = token.type;
                            // A type 2 token flushes any pending builder text and goes in on its
                            // own; other chars join builder, flushing it first when the type
                            // changes.
                            if (type == 2) {
                                if (builder.length() > 0) {
                                    converter.addToken(builder, tokens, tokenType);
                                }
                                tokens.add(token);
                                tokenType = 2;
                            } else {
                                if (tokenType != type && builder.length() > 0) {
                                    converter.addToken(builder, tokens, tokenType);
                                }
                                tokenType = token.type;
                                builder.append(ch);
                            }
                        }
                    }
                    if (builder.length() > 0) {
                        converter.addToken(builder, tokens, tokenType);
                    }
                }
                //转为大写首字母，非字母归为#
                if (tokens.size() > 0 && tokens.get(0).target.length() > 0) {
                    pinyin = tokens.get(0).target.substring(0, 1).toUpperCase();
                    char letter = pinyin.charAt(0);
                    if (letter < 'A' || letter > 'Z') {
                        pinyin = "#";
                    }
                } else {
                    pinyin = "#";
                }
            }

            //设置国家的索引字母
            if (!"#".equals(country.alphName)) {
                country.alphName = pinyin;
            }
            // Each letter enters indexes once, in first-seen order until the sort.
            if (!indexes.contains(country.alphName)) {
                indexes.add(country.alphName);
            }
        }


        //排序侧边字母
        Collections.sort(indexes);
        // Natural string order puts "#" ahead of the letters, because '#' sorts below 'A'.
        letterSideBar.setData(indexes);
        letterSideBar.setOnLetterChangeListener(new LetterChangeListener(this));

        //排序列表数据
        Collections.sort(data, comparator);
        // The adapter receives the same list object that was sorted in place, so a non-null
        // CountryItem.items is itself reordered.
        adapter = new CountrySelectAdapter(data);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.itemClickListener = new PickItemClickListener(this);
        recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * Static helper that takes the activity explicitly; it casts the layout manager, so initView
     * must have set a LinearLayoutManager first.
     */
    public static void scrollToPosition(PickActivity activity, int position) {
        activity.selectedPosition = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // A target at or above the first visible row is brought to the top edge by
        // scrollToPosition.
        if (position <= firstPosition) {
            //第一个可见项之前
            activity.recyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            //当前屏幕之内
            View view = layoutManager.findViewByPosition(position);
            // A visible target is moved to the top by scrolling its top offset. Example: rows 10
            // to 20 shown and position 15 with top 600 scroll the list 600 pixels.
            int top = view.getTop();
            activity.recyclerView.scrollBy(0, top);
        } else {
            // A target below the screen only comes into view at the bottom edge, so pendingScroll
            // records that it is not yet at the top.
            activity.recyclerView.scrollToPosition(position);
            activity.pendingScroll = true;

        }
    }


    /**
     * Tied to the return icon in the title bar; closes the screen.
     */
    @OnClick({R.id.titlebar_iv_return})
    public void onViewClicked(View view) {
        finish();
    }
}
