/*
 * Checks DataBindingEpoxyModel subclasses and the generated ViewDataBinding classes of shared
 * layouts under Robolectric. Model tests put models into the EpoxyRecyclerView from list() and
 * call layout(), which lets the RecyclerView create and bind its rows. Only after that do
 * getChildAt and DataBindingUtil.getBinding see bound views. Binding tests instead inflate a
 * layout with DataBindingUtil, set variables by BR id and call executePendingBindings. Views only
 * reflect variable changes once the pending bindings run.
 */
package app.epoxy.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.SelectItemBinding;
import app.databinding.TextItemBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.health.yanhe.doctornew.BR;
import com.health.yanhe.doctornew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.health.yanhe.net.api.respond.FollowUserInfok;
import com.health.yanhe.net.api.respond.WarnListItem;

import databinding.CommonTimeSelect2Binding;
import databinding.HealthReportQuestionCommitBinding;
import databinding.HomeHealthRefreshTitleItemBinding;
import databinding.MineFriendItemBinding;

/** Shared Epoxy models bind their values through the data bindings of their layouts. */
@RunWith(RobolectricTestRunner.class)
public class BindingModelsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, and list()
     * can replace its content view freely.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The list sits in a FrameLayout with fixed 720 by 1280 layout params and becomes the
     * activity's content, so it is attached to a window when models are set.
     */
    private EpoxyRecyclerView list() {
        EpoxyRecyclerView list = new EpoxyRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(720, 1280));
        activity.setContentView(root);
        return list;
    }

    /**
     * RecyclerView creates and binds children during a layout pass, so every setModels in these
     * tests is followed by this method. Idling first runs any work that setModels queued on the
     * main looper. The exact measure specs give the list the same 720 by 1280 it was added with.
     */
    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /**
     * Builds a time-selector model showing text, with support set true. Its onBind listener
     * appends each bound holder to bound. The holder's getDataBinding is how the test reaches the
     * binding that Epoxy created.
     */
    private static CommonTimeSelect2BindingModel period(String text, List<DataBindingEpoxyModel.DataBindingHolder> bound) {
        CommonTimeSelect2BindingModel model = new CommonTimeSelect2BindingModel();
        model.withTimeId();
        model.selectTime(text);
        model.support(true);
        model.onBind((m, holder, position) -> bound.add((DataBindingEpoxyModel.DataBindingHolder) holder));
        return model;
    }

    @Test
    public void timeSelectorModelShowsItsPeriodAndRebindsAChange() {
        EpoxyRecyclerView list = list();
        List<DataBindingEpoxyModel.DataBindingHolder> bound = new ArrayList<>();
        list.setModels(Collections.singletonList(period("2026-12", bound)));
        layout(list);

        assertEquals(1, bound.size());
        ViewDataBinding binding = bound.get(0).getDataBinding();
        assertTrue(binding instanceof CommonTimeSelect2Binding);
        TextView time = ((CommonTimeSelect2Binding) binding).tvTime;
        assertEquals("2026-12", time.getText().toString());
        assertNotNull(((CommonTimeSelect2Binding) binding).iconCalendarChooesLeft);

        // The second model list binds the row again. The newest holder in bound, not the first,
        // holds the rebound text.
        list.setModels(Collections.singletonList(period("2027-01", bound)));
        layout(list);
        assertEquals("2027-01", ((CommonTimeSelect2Binding) bound.get(bound.size() - 1).getDataBinding()).tvTime.getText().toString());
    }

    @Test
    public void modelsWithNothingToBindStillShowTheirRows() {
        EpoxyRecyclerView list = list();
        ThirdListNoMoreDataBindingModel_ noMore = new ThirdListNoMoreDataBindingModel_();
        noMore.noMore();
        WeatherTipItemBindingModel weather = new WeatherTipItemBindingModel();
        weather.setWeather();
        list.setModels(java.util.Arrays.asList(noMore, weather));
        layout(list);

        assertEquals(2, list.getChildCount());
        // getBinding returns the binding already attached to a view, or null. So the first row
        // must have been inflated through data binding with the PlainLayoutBinding class.
        assertTrue(DataBindingUtil.getBinding(list.getChildAt(0)) instanceof app.databinding.PlainLayoutBinding);
    }

    @Test
    public void layoutBindingTakesOnlyItsOwnVariableAndChecksItsTag() {
        TextItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.text_item, null, false);
        // setVariable returns true only for a variable the layout declares. Here text_item takes
        // BR.item and rejects BR.title, and the rejected value leaves the text unchanged.
        assertTrue(binding.setVariable(BR.item, "Steps"));
        assertFalse(binding.setVariable(BR.title, "ignored"));
        binding.executePendingBindings();
        assertEquals("Steps", binding.tvText.getText().toString());

        // bind finds the binding class from the tag that data binding puts on a layout's root. A
        // tag that names no known layout makes bind throw IllegalArgumentException.
        View other = LayoutInflater.from(activity).inflate(R.layout.total_no_data, null);
        assertEquals("app.databinding.TotalNoDataBinding", DataBindingUtil.bind(other).getClass().getName());
        TextView unknown = new TextView(activity);
        unknown.setTag("layout/no_such_layout_0");
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(unknown));
    }

    @Test
    public void everySharedBindingLayoutInflatesToItsBinding() {
        int[] layouts = {R.layout.add_button, R.layout.blood_pressure_guide, R.layout.bp_activity_select_standard,
                R.layout.comm_bp_current_list, R.layout.common_current_list, R.layout.common_current_title_list,
                R.layout.common_detail_bp_content, R.layout.common_detail_content, R.layout.common_detail_single_content,
                R.layout.common_health_single_content, R.layout.common_time_select2, R.layout.data_week_view,
                R.layout.device_status, R.layout.edit_list, R.layout.family_data_week_view, R.layout.feedback_pr_item,
                R.layout.follow_user_item, R.layout.history_list, R.layout.home_title_button, R.layout.main_fragment,
                R.layout.plain_layout, R.layout.record_confirm, R.layout.scan, R.layout.select_item, R.layout.single_layout, R.layout.step, R.layout.text_item,
                R.layout.time_kcal_num, R.layout.title_bar, R.layout.title_text, R.layout.total_no_data};
        // Each inflate must return a non-null binding, using the layout's entry name as the
        // failure message. executePendingBindings then runs with every variable still at its
        // default, so an expression that cannot handle default values fails here.
        for (int layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layout, null, false);
            assertNotNull(activity.getResources().getResourceEntryName(layout), binding);
            binding.executePendingBindings();
        }
    }

    @Test
    public void spaceTakesTheHeightItIsGiven() {
        FrameLayout parent = new FrameLayout(activity);
        // The layout is inflated into a parent with attachToParent true, so the root gets
        // FrameLayout layout params. Inflated with no parent, it would have no params for the
        // binding to change. The value 24 must reach height unchanged.
        ViewDataBinding space = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.common_space, parent, true);
        assertTrue(space.setVariable(BR.space, 24));
        space.executePendingBindings();
        assertEquals(24, space.getRoot().getLayoutParams().height);
    }

    @Test
    public void selectItemShowsItsIndicatorOnlyWhileSelected() {
        SelectItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.select_item, null, false);
        // The indicator follows selected. It must be VISIBLE after true is bound, and GONE once
        // false is set and the bindings run again.
        assertTrue(item.setVariable(BR.selected, true));
        item.executePendingBindings();
        assertEquals(View.VISIBLE, item.indicator.getVisibility());

        item.setVariable(BR.selected, false);
        item.executePendingBindings();
        assertEquals(View.GONE, item.indicator.getVisibility());
    }

    /**
     * Reads the text of the TextView with the given id inside a row. The cast throws if the view
     * is another type, and a row without the id gives a NullPointerException.
     */
    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void modelsThatBindVariablesShowTheirValuesInAList() {
        EpoxyRecyclerView list = list();
        BaseTitleItemBindingModel baseTitle = new BaseTitleItemBindingModel();
        baseTitle.item = "Base title";
        FamilyMessageWarnItemBindingModel warn = new FamilyMessageWarnItemBindingModel();
        warn.item = new WarnListItem(42);
        HealthAnalysisHomeReportSugguestModel suggest = new HealthAnalysisHomeReportSugguestModel();
        suggest.title = "Suggestion";
        suggest.content = "Walk more";
        HealthReportQuestionCommitModel commit = new HealthReportQuestionCommitModel();
        commit.item = true;
        HealthSettingItemNotSupportTipModel notSupported = new HealthSettingItemNotSupportTipModel();
        notSupported.item = "Not supported";
        HealthSettingItemTitle1Model settingTitle = new HealthSettingItemTitle1Model();
        settingTitle.title = "Settings";
        HomeHealthRefreshTitleItemBindingModel refresh = new HomeHealthRefreshTitleItemBindingModel();
        refresh.hasWatch = false;
        LoginBindChangeItemBindingModel bindChange = new LoginBindChangeItemBindingModel();
        bindChange.bind = "Bind phone";
        LoginBindTipItemBindingModel bindTip = new LoginBindTipItemBindingModel();
        bindTip.tip = "Bind tip";
        MineFriendItemBindingModel friend = new MineFriendItemBindingModel();
        FollowUserInfok user = new FollowUserInfok(7, null);
        friend.user = user;
        PressureDspTopBindingModel_ dsp = new PressureDspTopBindingModel_();
        dsp.title = "Pressure";
        dsp.dsp = "About pressure";
        List<DataBindingEpoxyModel> models = java.util.Arrays.asList(baseTitle, warn, suggest, commit, notSupported,
                settingTitle, refresh, bindChange, bindTip, friend, dsp, new FamilyMineAuthItemBindingModel());
        // Twelve models get ids 1 to 12 by position, because Epoxy needs a distinct id for each
        // model in one list. Rows come back in model order, so child i belongs to model i.
        for (int i = 0; i < models.size(); i++) models.get(i).id(i + 1);
        list.setModels(models);
        layout(list);

        // All twelve rows must fit in the 1280 px height for the child count to match, and each
        // row must carry a binding. FamilyMineAuthItemBindingModel, the last one, is checked only
        // for that.
        assertEquals(models.size(), list.getChildCount());
        for (int i = 0; i < models.size(); i++) {
            assertNotNull(models.get(i).getClass().getSimpleName(), DataBindingUtil.getBinding(list.getChildAt(i)));
        }
        assertEquals("Base title", shown(list.getChildAt(0), R.id.tv_title));
        assertEquals("42", shown(list.getChildAt(1), R.id.tv_name));
        assertEquals("Suggestion", shown(list.getChildAt(2), R.id.tv_title));
        assertEquals("Walk more", shown(list.getChildAt(2), R.id.tv_content));
        // commit.item true must leave tvCommit enabled, and refresh.hasWatch false must hide
        // ivRefresh.
        assertTrue(((HealthReportQuestionCommitBinding) DataBindingUtil.getBinding(list.getChildAt(3))).tvCommit.isEnabled());
        assertEquals("Not supported", shown(list.getChildAt(4), R.id.tv_tip));
        assertEquals("Settings", shown(list.getChildAt(5), R.id.tv_title));
        assertEquals(View.GONE, ((HomeHealthRefreshTitleItemBinding) DataBindingUtil.getBinding(list.getChildAt(6))).ivRefresh.getVisibility());
        assertEquals("Bind phone", shown(list.getChildAt(7), R.id.tv_bind));
        assertEquals("Bind tip", shown(list.getChildAt(8), R.id.tv_tip));
        // The friend row's binding must return, through getItem, a value equal to user.
        assertEquals(user, ((MineFriendItemBinding) DataBindingUtil.getBinding(list.getChildAt(9))).getItem());
        assertEquals("Pressure", shown(list.getChildAt(10), R.id.tv_title));
        assertEquals("About pressure", shown(list.getChildAt(10), R.id.tv_dsp));
    }
}
