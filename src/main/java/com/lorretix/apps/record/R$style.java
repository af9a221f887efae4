/*
 * Declares integer style resource identifiers as static final int constants that other code passes
 * wherever a style ID is expected. The class holds no state or behavior beyond these values. Each
 * constant is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing a number here has no effect on already compiled callers until they are rebuilt.
 */
package com.lorretix.apps.record;

/**
 * Declared final with only static fields, so it is never subclassed and is read only through its
 * constants.
 */
public final class R$style
{
  /**
   * Entries are sorted by name in character-code order, not by value, which is why
   * FeatherOptionPanel_Background comes after FeatherOptionPanelWheel_Background.
   */
  public static final int Animations = 2131427375;
  public static final int Animations_iToast = 2131427376;
  public static final int FeatherCellLayout = 2131427330;
  /**
   * The 54 values are all distinct and together cover an unbroken run of consecutive integers;
   * this one is the smallest, and Theme_IOSched holds the largest.
   */
  public static final int FeatherDefault = 2131427328;
  public static final int FeatherDefaultTheme = 2131427377;
  public static final int FeatherFilterPack = 2131427362;
  public static final int FeatherHiddenEditText = 2131427356;
  public static final int FeatherInfoScreen = 2131427351;
  public static final int FeatherInfoScreen_Version = 2131427352;
  public static final int FeatherOptionPanel = 2131427333;
  public static final int FeatherOptionPanelButton = 2131427347;
  public static final int FeatherOptionPanelImageButton = 2131427342;
  public static final int FeatherOptionPanelImageButtons = 2131427343;
  public static final int FeatherOptionPanelImageButtons_Center = 2131427346;
  public static final int FeatherOptionPanelImageButtons_Left = 2131427344;
  public static final int FeatherOptionPanelImageButtons_Right = 2131427345;
  public static final int FeatherOptionPanelTextButton = 2131427348;
  public static final int FeatherOptionPanelWheel = 2131427337;
  public static final int FeatherOptionPanelWheel_Background = 2131427338;
  public static final int FeatherOptionPanel_Background = 2131427334;
  public static final int FeatherOptionPanel_BottomLine = 2131427336;
  public static final int FeatherOptionPanel_TopLine = 2131427335;
  public static final int FeatherPanelCropCheckbox = 2131427353;
  public static final int FeatherPanelCropCheckbox_Text = 2131427354;
  public static final int FeatherRadioButton = 2131427364;
  public static final int FeatherRadioButtonGroup = 2131427363;
  public static final int FeatherRadioButton_Auto = 2131427365;
  public static final int FeatherRadioButton_Back = 2131427367;
  public static final int FeatherRadioButton_Balance = 2131427368;
  public static final int FeatherRadioButton_Night = 2131427366;
  public static final int FeatherStickerPack = 2131427361;
  public static final int FeatherStickersIndicator = 2131427360;
  public static final int FeatherStickersWorkspace = 2131427359;
  public static final int FeatherTool = 2131427349;
  public static final int FeatherToolText = 2131427355;
  public static final int FeatherTool_Info = 2131427350;
  public static final int FeatherToolbar = 2131427329;
  public static final int FeatherToolbarButton = 2131427332;
  public static final int FeatherToolbarTitle = 2131427331;
  public static final int FeatherToolsIndicator = 2131427341;
  public static final int FeatherToolsWorkspace = 2131427340;
  public static final int FeatherWheel = 2131427357;
  public static final int FeatherWheelRadio = 2131427358;
  public static final int FeatherWorkspaceContainer = 2131427339;
  public static final int InfoPopAnimation = 2131427380;
  public static final int TextAppearance = 2131427369;
  public static final int TextAppearance_FiltersPack = 2131427371;
  public static final int TextAppearance_StickersPack = 2131427370;
  public static final int TextAppearance_ToolText = 2131427372;
  public static final int TextAppearance_Toolbar = 2131427373;
  public static final int TextAppearance_Toolbar_Button = 2131427374;
  public static final int Theme_IOSched = 2131427381;
  /**
   * Lower-case names sort after every capitalized one because lower-case letters have higher
   * character codes.
   */
  public static final int return_btn = 2131427379;
  public static final int title_comm = 2131427378;
}
