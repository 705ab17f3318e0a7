/*
 * Binds a PrivilegeActivity to its inflated layout. bind looks up each view the screen uses by
 * resource id, casts it to the field's declared type and stores it in the matching field, and
 * routes clicks on the back icon and the instruction text to the activity's onClick. unbind clears
 * the same 48 fields to null. The activity reaches bind through ButterKnife.bind(this) right after
 * setContentView, so the layout must already be set when it runs.
 */
package com.cybevia.market.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cybevia.market.R;

/**
 * ButterKnife pairs this binder with the target class by name. The type bound T lets one binder
 * also serve subclasses of PrivilegeActivity. The fields it assigns must not be private, and this
 * class must sit in the activity's package, or the direct assignments below would not compile.
 */
public class PrivilegeActivity$$ViewBinder<T extends PrivilegeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * at once instead of leaving a null field. The quoted description names the field, and the
   * method where there is one, so the error message points at the binding that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from the lookup to the
    // cast and, where needed, to the listener setup.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_privilege, "field 'ivBackPrivilege' and method 'onClick'");
    // castView casts the raw View to the field's type, here ImageView. If the layout declares
    // another widget type under this id, binding stops with an error that carries the given
    // description.
    target.ivBackPrivilege = finder.castView(view, R.id.iv_back_privilege, "field 'ivBackPrivilege'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its re-enable
    // step. A fast double tap on back therefore calls onClick once rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both click bindings call the same target.onClick, which tells them apart by view id. Any
        // new clickable id has to be handled there as well as bound here.
        target.onClick(p0);
      }
    });
    // The instruction text gets the same pattern as the back icon: it is required, cast to
    // TextView, and debounced into onClick.
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'tvInstruction' and method 'onClick'");
    target.tvInstruction = finder.castView(view, R.id.tv_instruction, "field 'tvInstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the bindings only fill fields and attach no listeners. Clicks on these views
    // reach the activity only if its own code sets listeners later.
    view = finder.findRequiredView(source, R.id.rl_title_privilege, "field 'rlTitlePrivilege'");
    target.rlTitlePrivilege = finder.castView(view, R.id.rl_title_privilege, "field 'rlTitlePrivilege'");
    // The progress bar and the content container (ll_content_privilege, further down) are toggled
    // by the activity while its request is in flight, so both must exist in the layout.
    view = finder.findRequiredView(source, R.id.proBar_privilege, "field 'proBarPrivilege'");
    target.proBarPrivilege = finder.castView(view, R.id.proBar_privilege, "field 'proBarPrivilege'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.iv_join_in, "field 'ivJoinIn'");
    target.ivJoinIn = finder.castView(view, R.id.iv_join_in, "field 'ivJoinIn'");
    view = finder.findRequiredView(source, R.id.tv_join_in, "field 'tvJoinIn'");
    target.tvJoinIn = finder.castView(view, R.id.tv_join_in, "field 'tvJoinIn'");
    view = finder.findRequiredView(source, R.id.ll_join_in, "field 'llJoinIn'");
    target.llJoinIn = finder.castView(view, R.id.ll_join_in, "field 'llJoinIn'");
    view = finder.findRequiredView(source, R.id.tv_consumption, "field 'tvConsumption'");
    target.tvConsumption = finder.castView(view, R.id.tv_consumption, "field 'tvConsumption'");
    view = finder.findRequiredView(source, R.id.ll_sum_money, "field 'llSumMoney'");
    target.llSumMoney = finder.castView(view, R.id.ll_sum_money, "field 'llSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.ll_next_level, "field 'llNextLevel'");
    target.llNextLevel = finder.castView(view, R.id.ll_next_level, "field 'llNextLevel'");
    view = finder.findRequiredView(source, R.id.rl_identity, "field 'rlIdentity'");
    target.rlIdentity = finder.castView(view, R.id.rl_identity, "field 'rlIdentity'");
    // The four privilege slots each come as an icon, a label and a row container, numbered 1 to 4.
    // The activity fills them by position from its power list, so this numbering decides display
    // order.
    view = finder.findRequiredView(source, R.id.iv_privilege1, "field 'ivPrivilege1'");
    target.ivPrivilege1 = finder.castView(view, R.id.iv_privilege1, "field 'ivPrivilege1'");
    view = finder.findRequiredView(source, R.id.tv_privilege1, "field 'tvPrivilege1'");
    target.tvPrivilege1 = finder.castView(view, R.id.tv_privilege1, "field 'tvPrivilege1'");
    view = finder.findRequiredView(source, R.id.ll_privilege1, "field 'llPrivilege1'");
    target.llPrivilege1 = finder.castView(view, R.id.ll_privilege1, "field 'llPrivilege1'");
    view = finder.findRequiredView(source, R.id.iv_privilege2, "field 'ivPrivilege2'");
    target.ivPrivilege2 = finder.castView(view, R.id.iv_privilege2, "field 'ivPrivilege2'");
    view = finder.findRequiredView(source, R.id.tv_privilege2, "field 'tvPrivilege2'");
    target.tvPrivilege2 = finder.castView(view, R.id.tv_privilege2, "field 'tvPrivilege2'");
    view = finder.findRequiredView(source, R.id.ll_privilege2, "field 'llPrivilege2'");
    target.llPrivilege2 = finder.castView(view, R.id.ll_privilege2, "field 'llPrivilege2'");
    view = finder.findRequiredView(source, R.id.iv_privilege3, "field 'ivPrivilege3'");
    target.ivPrivilege3 = finder.castView(view, R.id.iv_privilege3, "field 'ivPrivilege3'");
    view = finder.findRequiredView(source, R.id.tv_privilege3, "field 'tvPrivilege3'");
    target.tvPrivilege3 = finder.castView(view, R.id.tv_privilege3, "field 'tvPrivilege3'");
    view = finder.findRequiredView(source, R.id.ll_privilege3, "field 'llPrivilege3'");
    target.llPrivilege3 = finder.castView(view, R.id.ll_privilege3, "field 'llPrivilege3'");
    view = finder.findRequiredView(source, R.id.iv_privilege4, "field 'ivPrivilege4'");
    target.ivPrivilege4 = finder.castView(view, R.id.iv_privilege4, "field 'ivPrivilege4'");
    view = finder.findRequiredView(source, R.id.tv_privilege4, "field 'tvPrivilege4'");
    target.tvPrivilege4 = finder.castView(view, R.id.tv_privilege4, "field 'tvPrivilege4'");
    view = finder.findRequiredView(source, R.id.ll_privilege4, "field 'llPrivilege4'");
    target.llPrivilege4 = finder.castView(view, R.id.ll_privilege4, "field 'llPrivilege4'");
    // The per-level rows follow in ladder order: ordinary, golden, platinum, diamond. Each has a
    // current-level marker and, where present, a need-sum text, a next-level amount and a
    // next-level row. The activity hides some of these depending on the user's current level.
    view = finder.findRequiredView(source, R.id.iv_current_level1, "field 'ivCurrentLevel1'");
    target.ivCurrentLevel1 = finder.castView(view, R.id.iv_current_level1, "field 'ivCurrentLevel1'");
    view = finder.findRequiredView(source, R.id.tv_ordinary_cash, "field 'tvOrdinaryCash'");
    target.tvOrdinaryCash = finder.castView(view, R.id.tv_ordinary_cash, "field 'tvOrdinaryCash'");
    view = finder.findRequiredView(source, R.id.ll_ordinary_next_level, "field 'llOrdinaryNextLevel'");
    target.llOrdinaryNextLevel = finder.castView(view, R.id.ll_ordinary_next_level, "field 'llOrdinaryNextLevel'");
    view = finder.findRequiredView(source, R.id.iv_current_level2, "field 'ivCurrentLevel2'");
    target.ivCurrentLevel2 = finder.castView(view, R.id.iv_current_level2, "field 'ivCurrentLevel2'");
    view = finder.findRequiredView(source, R.id.tv_golden_sum, "field 'tvGoldenSum'");
    target.tvGoldenSum = finder.castView(view, R.id.tv_golden_sum, "field 'tvGoldenSum'");
    view = finder.findRequiredView(source, R.id.tv_golden_cash, "field 'tvGoldenCash'");
    target.tvGoldenCash = finder.castView(view, R.id.tv_golden_cash, "field 'tvGoldenCash'");
    view = finder.findRequiredView(source, R.id.ll_golden_next_level, "field 'llGoldenNextLevel'");
    target.llGoldenNextLevel = finder.castView(view, R.id.ll_golden_next_level, "field 'llGoldenNextLevel'");
    view = finder.findRequiredView(source, R.id.iv_current_level3, "field 'ivCurrentLevel3'");
    target.ivCurrentLevel3 = finder.castView(view, R.id.iv_current_level3, "field 'ivCurrentLevel3'");
    view = finder.findRequiredView(source, R.id.tv_platinum_sum, "field 'tvPlatinumSum'");
    target.tvPlatinumSum = finder.castView(view, R.id.tv_platinum_sum, "field 'tvPlatinumSum'");
    view = finder.findRequiredView(source, R.id.tv_platinum_cash, "field 'tvPlatinumCash'");
    target.tvPlatinumCash = finder.castView(view, R.id.tv_platinum_cash, "field 'tvPlatinumCash'");
    view = finder.findRequiredView(source, R.id.ll_platinum_next_level, "field 'llPlatinumNextLevel'");
    target.llPlatinumNextLevel = finder.castView(view, R.id.ll_platinum_next_level, "field 'llPlatinumNextLevel'");
    view = finder.findRequiredView(source, R.id.iv_current_level4, "field 'ivCurrentLevel4'");
    target.ivCurrentLevel4 = finder.castView(view, R.id.iv_current_level4, "field 'ivCurrentLevel4'");
    view = finder.findRequiredView(source, R.id.tv_diamond_sum, "field 'tvDiamondSum'");
    target.tvDiamondSum = finder.castView(view, R.id.tv_diamond_sum, "field 'tvDiamondSum'");
    // The container for the individual-only extra section. The activity shows or removes it
    // according to the user type.
    view = finder.findRequiredView(source, R.id.ll_individual_extra, "field 'llIndividualExtra'");
    target.llIndividualExtra = finder.castView(view, R.id.ll_individual_extra, "field 'llIndividualExtra'");
    view = finder.findRequiredView(source, R.id.ll_content_privilege, "field 'llContentPrivilege'");
    target.llContentPrivilege = finder.castView(view, R.id.ll_content_privilege, "field 'llContentPrivilege'");
    view = finder.findRequiredView(source, R.id.tv_normal_name, "field 'tvNormalName'");
    target.tvNormalName = finder.castView(view, R.id.tv_normal_name, "field 'tvNormalName'");
    view = finder.findRequiredView(source, R.id.tv_golden_name, "field 'tvGoldenName'");
    target.tvGoldenName = finder.castView(view, R.id.tv_golden_name, "field 'tvGoldenName'");
    view = finder.findRequiredView(source, R.id.tv_platinum_name, "field 'tvPlatinumName'");
    target.tvPlatinumName = finder.castView(view, R.id.tv_platinum_name, "field 'tvPlatinumName'");
    view = finder.findRequiredView(source, R.id.tv_diamond_name, "field 'tvDiamondName'");
    target.tvDiamondName = finder.castView(view, R.id.tv_diamond_name, "field 'tvDiamondName'");
    // ll_privileges is bound but the activity's visible logic never reads it. It is still
    // required, so removing the id from the layout would break binding.
    view = finder.findRequiredView(source, R.id.ll_privileges, "field 'llPrivileges'");
    target.llPrivileges = finder.castView(view, R.id.ll_privileges, "field 'llPrivileges'");
    // These three sum containers are the ones the activity hides for tiers at or below the user's
    // current level.
    view = finder.findRequiredView(source, R.id.ll_golden_sum, "field 'llGoldenSum'");
    target.llGoldenSum = finder.castView(view, R.id.ll_golden_sum, "field 'llGoldenSum'");
    view = finder.findRequiredView(source, R.id.ll_platinum_sum, "field 'llPlatinumSum'");
    target.llPlatinumSum = finder.castView(view, R.id.ll_platinum_sum, "field 'llPlatinumSum'");
    view = finder.findRequiredView(source, R.id.ll_diamond_sum, "field 'llDiamondSum'");
    target.llDiamondSum = finder.castView(view, R.id.ll_diamond_sum, "field 'llDiamondSum'");
  }

  /**
   * unbind nulls exactly the fields bind set, so the activity stops holding views after it is torn
   * down. It does not detach the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    // The order matches bind. Keep the two lists in step when adding or removing a binding, or a
    // stale reference stays on the target.
    target.ivBackPrivilege = null;
    target.tvInstruction = null;
    target.rlTitlePrivilege = null;
    target.proBarPrivilege = null;
    target.tvLevel = null;
    target.ivJoinIn = null;
    target.tvJoinIn = null;
    target.llJoinIn = null;
    target.tvConsumption = null;
    target.llSumMoney = null;
    target.tvDistance = null;
    target.llNextLevel = null;
    target.rlIdentity = null;
    target.ivPrivilege1 = null;
    target.tvPrivilege1 = null;
    target.llPrivilege1 = null;
    target.ivPrivilege2 = null;
    target.tvPrivilege2 = null;
    target.llPrivilege2 = null;
    target.ivPrivilege3 = null;
    target.tvPrivilege3 = null;
    target.llPrivilege3 = null;
    target.ivPrivilege4 = null;
    target.tvPrivilege4 = null;
    target.llPrivilege4 = null;
    target.ivCurrentLevel1 = null;
    target.tvOrdinaryCash = null;
    target.llOrdinaryNextLevel = null;
    target.ivCurrentLevel2 = null;
    target.tvGoldenSum = null;
    target.tvGoldenCash = null;
    target.llGoldenNextLevel = null;
    target.ivCurrentLevel3 = null;
    target.tvPlatinumSum = null;
    target.tvPlatinumCash = null;
    target.llPlatinumNextLevel = null;
    target.ivCurrentLevel4 = null;
    target.tvDiamondSum = null;
    target.llIndividualExtra = null;
    target.llContentPrivilege = null;
    target.tvNormalName = null;
    target.tvGoldenName = null;
    target.tvPlatinumName = null;
    target.tvDiamondName = null;
    target.llPrivileges = null;
    target.llGoldenSum = null;
    target.llPlatinumSum = null;
    target.llDiamondSum = null;
  }
}
