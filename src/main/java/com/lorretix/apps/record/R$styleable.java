/*
 * Pairs attribute ID arrays with index constants that name positions inside them. Each int[] group
 * is filled once in the static initializer when the class is first initialized. Each Group_name
 * constant is an index into the array with the same prefix, and every index is below that array's
 * length. For example, CellLayout_topPadding is 2, which selects CellLayout[2], the value
 * 2130771988. The index constants are compile-time constants and are inlined into readers, while
 * the arrays are not, so reading an array triggers class initialization.
 */
package com.lorretix.apps.record;

public final class R$styleable
{
  /**
   * Index constants are listed alphabetically, not by index; the CellLayout ones cover 0 to 7
   * exactly once each, matching its eight elements.
   */
  public static final int CellLayout_bottomPadding = 3;
  public static final int CellLayout_cells = 6;
  public static final int CellLayout_endPadding = 1;
  public static final int CellLayout_horizontalPadding = 4;
  public static final int CellLayout_rows = 7;
  public static final int CellLayout_startPadding = 0;
  public static final int CellLayout_topPadding = 2;
  public static final int CellLayout_verticalPadding = 5;
  public static final int ImageButtonRadioGroup_centerButton = 2;
  public static final int ImageButtonRadioGroup_checkedButton = 0;
  public static final int ImageButtonRadioGroup_firstButton = 1;
  public static final int ImageButtonRadioGroup_lastButton = 3;
  public static final int ImageButtonRadioGroup_orientation = 4;
  public static final int ImageRadioButton_buttonIcon = 0;
  public static final int ImageRadioButton_buttonText = 1;
  public static final int ImageRadioButton_checked = 2;
  public static final int PinnedHeaderLayout_shadowDrawable = 0;
  public static final int PullToRefresh_adapterViewBackground = 0;
  public static final int PullToRefresh_headerBackground = 1;
  public static final int PullToRefresh_headerTextColor = 2;
  public static final int PullToRefresh_mode = 3;
  public static final int ToolbarView_fontname = 0;
  public static final int WheelRadio_bigIndicatorColor = 3;
  public static final int WheelRadio_bigTicks = 1;
  public static final int WheelRadio_smallIndicatorColor = 4;
  public static final int WheelRadio_smallTicks = 0;
  public static final int WheelRadio_valueIndicatorColor = 2;
  public static final int Wheel_numRotations = 1;
  public static final int Wheel_ticks = 0;
  public static final int WorkspaceIndicator_indicatorId = 0;
  public static final int Workspace_defaultScreen = 0;
  public static final int Workspace_overscroll = 1;
  /**
   * These are blank finals: Java requires each to be assigned exactly once in the static block,
   * and the references cannot be reassigned afterwards.
   */
  public static final int[] CellLayout;
  public static final int[] ImageButtonRadioGroup;
  public static final int[] ImageRadioButton;
  public static final int[] PinnedHeaderLayout;
  public static final int[] PullToRefresh;
  public static final int[] ToolbarView;
  public static final int[] Wheel;
  public static final int[] WheelRadio;
  public static final int[] Workspace;
  public static final int[] WorkspaceIndicator;

  static
  {
    // The eight values rise by one per slot, so CellLayout_rows (7) reads the last one,
    // 2130771993.
    int[] cellLayoutAttrs = new int[8];
    cellLayoutAttrs[0] = 2130771986;
    cellLayoutAttrs[1] = 2130771987;
    cellLayoutAttrs[2] = 2130771988;
    cellLayoutAttrs[3] = 2130771989;
    cellLayoutAttrs[4] = 2130771990;
    cellLayoutAttrs[5] = 2130771991;
    cellLayoutAttrs[6] = 2130771992;
    cellLayoutAttrs[7] = 2130771993;
    CellLayout = cellLayoutAttrs;
    int[] imageButtonRadioGroupAttrs = new int[5];
    imageButtonRadioGroupAttrs[0] = 2130771978;
    imageButtonRadioGroupAttrs[1] = 2130771979;
    imageButtonRadioGroupAttrs[2] = 2130771980;
    imageButtonRadioGroupAttrs[3] = 2130771981;
    // Slot 4 does not continue the run of slots 0 to 3; ImageButtonRadioGroup_orientation (4)
    // selects it.
    imageButtonRadioGroupAttrs[4] = 2130771994;
    ImageButtonRadioGroup = imageButtonRadioGroupAttrs;
    int[] imageRadioButtonAttrs = new int[3];
    imageRadioButtonAttrs[0] = 2130771975;
    imageRadioButtonAttrs[1] = 2130771976;
    imageRadioButtonAttrs[2] = 2130771977;
    ImageRadioButton = imageRadioButtonAttrs;
    int[] pinnedHeaderLayoutAttrs = new int[1];
    pinnedHeaderLayoutAttrs[0] = 2130771995;
    PinnedHeaderLayout = pinnedHeaderLayoutAttrs;
    int[] pullToRefreshAttrs = new int[4];
    pullToRefreshAttrs[0] = 2130771996;
    pullToRefreshAttrs[1] = 2130771997;
    pullToRefreshAttrs[2] = 2130771998;
    pullToRefreshAttrs[3] = 2130771999;
    PullToRefresh = pullToRefreshAttrs;
    int[] toolbarViewAttrs = new int[1];
    toolbarViewAttrs[0] = 2130771982;
    ToolbarView = toolbarViewAttrs;
    // Wheel_ticks (0) and Wheel_numRotations (1) select these two values in that order.
    int[] wheelAttrs = new int[2];
    wheelAttrs[0] = 2130771968;
    wheelAttrs[1] = 2130771969;
    Wheel = wheelAttrs;
    // WheelRadio_smallTicks is 0 and WheelRadio_smallIndicatorColor is 4, so the five indexes span
    // the whole array.
    int[] wheelRadioAttrs = new int[5];
    wheelRadioAttrs[0] = 2130771970;
    wheelRadioAttrs[1] = 2130771971;
    wheelRadioAttrs[2] = 2130771972;
    wheelRadioAttrs[3] = 2130771973;
    wheelRadioAttrs[4] = 2130771974;
    WheelRadio = wheelRadioAttrs;
    int[] workspaceAttrs = new int[2];
    workspaceAttrs[0] = 2130771984;
    workspaceAttrs[1] = 2130771985;
    Workspace = workspaceAttrs;
    int[] workspaceIndicatorAttrs = new int[1];
    workspaceIndicatorAttrs[0] = 2130771983;
    WorkspaceIndicator = workspaceIndicatorAttrs;
  }
}
