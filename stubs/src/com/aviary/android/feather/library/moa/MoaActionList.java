// Stand-in for the native Moa engine's action list.
package com.aviary.android.feather.library.moa;

import java.util.ArrayList;

public class MoaActionList extends ArrayList<MoaAction> {}
