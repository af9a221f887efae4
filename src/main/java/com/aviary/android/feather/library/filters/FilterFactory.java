/*
 * Maps editor tool types and action names to new filter instances, one per call; FilterService
 * exposes it.
 */
package com.aviary.android.feather.library.filters;

public class FilterFactory {

	/**
	 * Tool types with no case here, such as EFFECTS, CROP, DRAWING, STICKERS, TEXT and MEME, yield
	 * null.
	 */
	static Filter create( ToolType type ) {
		Filter result;
		switch ( type ) {
			case SHARPNESS:
				result = new SharpnessFilter();
				break;
			case BRIGHTNESS:
				result = new BrightnessFilter();
				break;
			case CONTRAST:
				result = new ContrastFilter();
				break;
			case SATURATION:
				result = new SaturationFilter();
				break;
			// The three brush tools share PointMaskFilter and differ only in the action name.
			case RED_EYE:
				result = new PointMaskFilter( "redeye2" );
				break;
			case WHITEN:
				result = new PointMaskFilter( "whiten2" );
				break;
			case BLEMISH:
				result = new PointMaskFilter( "selectiveblur" );
				break;
			case ADJUST:
				result = new RotateFlipFilter();
				break;
			case ENHANCE:
				result = new EnhanceFilter();
				break;
			case COLORTEMP:
				result = new ColorTempFilter();
				break;
			default:
				result = null;
		}
		return result;
	}
	
	static BaseFilter createByName( String name ) {
		// Resolves to the single-String constructor, since Java prefers it over the varargs one,
		// giving a one-action list.
		return new BaseFilter( name );
	}
	
	/**
	 * Lists fifteen of the sixteen ToolType names, leaving out MEME, in a fixed order distinct
	 * from the enum's.
	 */
	public static String[] names() {
		return new String[] {
				ToolType.ENHANCE.name(),
				ToolType.EFFECTS.name(),
				ToolType.STICKERS.name(),
				ToolType.ADJUST.name(),
				ToolType.CROP.name(),
				ToolType.BRIGHTNESS.name(),
				ToolType.COLORTEMP.name(),
				ToolType.CONTRAST.name(),
				ToolType.SATURATION.name(),
				ToolType.SHARPNESS.name(),
				ToolType.DRAWING.name(),
				ToolType.TEXT.name(),
				ToolType.RED_EYE.name(),
				ToolType.WHITEN.name(),
				ToolType.BLEMISH.name()
		};
	}
}
