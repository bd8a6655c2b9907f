/*
 * Builds and updates a MaterialButton's background. createBackground places a transparent-tinted
 * stroke shape under a shape tinted with backgroundTint, insets them, and wraps them in a
 * RippleDrawable with a separate outline shape as its mask. The getters read the shapes back out
 * of that ripple by layer index. As a result, setShapeAppearance and updateTintColors change the
 * live drawables, but do nothing before a background exists.
 */
package app.button.shape;

import H.a_2;

import I2.b_2;

import O.P_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import t2.f_2;
import t2.g_2;
import t2.j_2;
import t2.u_2;

public final class MaterialButtonHelper {
  public final MaterialButton button;
  public j_2 shapeAppearance;

  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;
  public int cornerRadius;
  public int strokeWidth;

  public PorterDuff.Mode tintMode;
  public ColorStateList backgroundTint;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;

  public int shadowSize;
  public boolean checkable;
  public boolean useDefaultStroke = false;

  public boolean sizeInitialized = false;
  public boolean pendingUpdate = false;
  public boolean enabled = true;

  public RippleDrawable rippleDrawable;
  public g_2 outlineDrawable;

  public MaterialButtonHelper(MaterialButton button, j_2 shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearance = shapeAppearanceModel;
  }

  /**
   * A RippleDrawable built with content and a mask has two layers. For the ripple from
   * createBackground this therefore returns layer 1, the outlineDrawable; layer 2 is taken only
   * when a third layer exists.
   */
  public final u_2 getForegroundLayer() {
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
      return rippleDrawable.getNumberOfLayers() > 2
          ? (u_2) rippleDrawable.getDrawable(2)
          : (u_2) rippleDrawable.getDrawable(1);
    }
    return null;
  }

  public final g_2 getShapeDrawable(boolean forStrokeLayer) {
    if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
      // Layer 0 of the ripple is the InsetDrawable wrapping the two-shape LayerDrawable, so this
      // cast chain depends on the structure createBackground builds.
      LayerDrawable layers = (LayerDrawable)
          ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable();
      // Layer 0 holds the stroke shape, layer 1 the filled shape
      return (g_2) layers.getDrawable(forStrokeLayer ? 0 : 1);
    }
    return null;
  }

  public final void setShapeAppearance(j_2 model) {
    // The model is stored even when no drawables exist yet, so a later createBackground builds its
    // shapes from it.
    shapeAppearance = model;
    if (getShapeDrawable(false) != null) {
      getShapeDrawable(false).setShapeAppearanceModel(model);
    }
    if (getShapeDrawable(true) != null) {
      getShapeDrawable(true).setShapeAppearanceModel(model);
    }
    if (getForegroundLayer() != null) {
      getForegroundLayer().setShapeAppearanceModel(model);
    }
  }

  public final void updatePadding(int top, int bottom) {
    WeakHashMap map = P_2.a;
    View view = button;

    int paddingStart = view.getPaddingStart();
    int paddingTop = view.getPaddingTop();
    int paddingEnd = view.getPaddingEnd();
    int paddingBottom = view.getPaddingBottom();

    // Padding shifts by the change in inset. With top padding 12, an old insetTop of 6 and a new
    // top of 10, top padding becomes 16. The new insets are stored before createBackground so that
    // its InsetDrawable uses them.
    int oldTop = this.insetTop;
    int oldBottom = this.insetBottom;

    this.insetBottom = bottom;
    this.insetTop = top;

    // Once sizeInitialized is true the background is not rebuilt here, so new insets change the
    // padding but not an existing InsetDrawable.
    if (!sizeInitialized) {
      createBackground();
    }

    view.setPaddingRelative(
        paddingStart,
        paddingTop + top - oldTop,
        paddingEnd,
        paddingBottom + bottom - oldBottom
    );
  }

  public final void createBackground() {
    g_2 filledDrawable =
        new g_2(shapeAppearance);

    filledDrawable.i(button.getContext());
    a_2.h(filledDrawable, backgroundTint);

    PorterDuff.Mode mode = tintMode;
    if (mode != null) {
      a_2.i(filledDrawable, mode);
    }

    float width = strokeWidth;
    ColorStateList stroke = strokeColor;
    filledDrawable.k.j = width;
    filledDrawable.invalidateSelf();

    f_2 filledState = filledDrawable.k;
    // The color list is compared by reference, and onStateChange is called only when a different
    // list is assigned.
    if (filledState.d != stroke) {
      filledState.d = stroke;
      filledDrawable.onStateChange(filledDrawable.getState());
    }

    g_2 strokeDrawable =
        new g_2(shapeAppearance);

    strokeDrawable.setTint(Color.TRANSPARENT);

    float strokeLayerWidth = strokeWidth;
    // Without useDefaultStroke the stroke layer gets color 0, which is fully transparent.
    // Otherwise the color comes from b_2.I with the button.
    int realStrokeColor =
        useDefaultStroke
            ? b_2.I(button, 2130903331)
            : 0;

    strokeDrawable.k.j = strokeLayerWidth;
    strokeDrawable.invalidateSelf();

    ColorStateList strokeLayerColor = ColorStateList.valueOf(realStrokeColor);
    f_2 strokeState = strokeDrawable.k;
    if (strokeState.d != strokeLayerColor) {
      strokeState.d = strokeLayerColor;
      strokeDrawable.onStateChange(strokeDrawable.getState());
    }

    g_2 outlineShape =
        new g_2(shapeAppearance);

    // outlineDrawable must be set before the RippleDrawable is built, because it is passed in as
    // the ripple's mask.
    outlineDrawable = outlineShape;
    a_2.g(outlineShape, -1);

    ColorStateList rippleColors =
        r2.a_2.a(rippleColor);

    // Stroke shape first, filled shape second; getShapeDrawable relies on this order.
    Drawable[] layers = {
        strokeDrawable,
        filledDrawable
    };

    LayerDrawable baseLayers =
        new LayerDrawable(layers);

    InsetDrawable insetDrawable = new InsetDrawable(
        baseLayers,
        insetLeft,
        insetTop,
        insetRight,
        insetBottom
    );

    rippleDrawable = new RippleDrawable(
        rippleColors,
        insetDrawable,
        outlineDrawable
    );

    button.setInternalBackground(rippleDrawable);

    // This reads the filled shape back through rippleDrawable, so it must follow the assignment
    // above. shadowSize goes to the shape's j method, and the shape's state is synced with the
    // button's drawable state.
    g_2 shape = getShapeDrawable(false);
    if (shape != null) {
      shape.j(shadowSize);
      shape.setState(button.getDrawableState());
    }
  }

  public final void updateTintColors() {
    // Reapplies strokeWidth and strokeColor to the existing shapes without rebuilding them. Before
    // createBackground both lookups return null and nothing changes. The stroke layer is updated
    // only when the filled layer exists.
    g_2 filledDrawable = getShapeDrawable(false);
    g_2 strokeDrawable = getShapeDrawable(true);

    if (filledDrawable != null) {
      float width = strokeWidth;
      ColorStateList strokeColors = strokeColor;
      filledDrawable.k.j = width;
      filledDrawable.invalidateSelf();

      f_2 filledState = filledDrawable.k;
      if (filledState.d != strokeColors) {
        filledState.d = strokeColors;
        filledDrawable.onStateChange(filledDrawable.getState());
      }

      if (strokeDrawable != null) {

        float strokeLayerWidth = strokeWidth;

        int stroke = useDefaultStroke
            ? b_2.I(
            button,
            2130903331)
            : 0;

        strokeDrawable.k.j = strokeLayerWidth;
        strokeDrawable.invalidateSelf();

        ColorStateList strokeLayerColor = ColorStateList.valueOf(stroke);
        f_2 strokeState = strokeDrawable.k;
        if (strokeState.d != strokeLayerColor) {
          strokeState.d = strokeLayerColor;
          strokeDrawable.onStateChange(strokeDrawable.getState());
        }
      }
    }
  }
}
