/*
 * Builds and updates the drawables behind a Material card: a background shape, a content shape
 * and, when the card counts as clickable, a foreground layer of ripple, content shape and checked
 * icon. updateShape pushes one shape model into every shape drawable so their outlines stay in
 * step. The padding and inset methods derive offsets from the card's max elevation and corner
 * geometry when compat padding is on. The checked state is kept as a 0 to 1 progress that
 * setChecked either sets at once or animates.
 */
package widget.card;

import core.UpdateListener;
import core.ViewCompat;

import common.ShapeAppearanceBuilder;

import report.encoders.BitmapUtils;

import ui.attrs.AttrIds;

import drawable.DrawableCompat;
import corners.CornerTreatment;
import motion.MotionUtils;
import ripple.RippleUtils;
import cardview.CardView;
import cardview.RoundRectDrawable;
import cardview.ShadowUtils;
import delegate.CardViewDelegate;
import shape.AbsoluteCornerSize;
import shape.CutCornerTreatment;
import shape.MaterialShapeDrawable;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

public final class MaterialCardHelper {
    public final MaterialCardView cardView;
    public final MaterialShapeDrawable backgroundShape;
    public final MaterialShapeDrawable contentShape;
    public Drawable foreground;
    public boolean backgroundOverridden = false;
    public int padding;
    public boolean checked;
    public Drawable checkedIcon;
    /**
     * 0 when unchecked and 1 when checked; animations start from the current value so a reversal
     * mid-way continues smoothly.
     */
    public float checkedProgress = 0.0f;
    public int gravity;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable foregroundShape;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeModel;
    /**
     * Built once in buildLayer; layer 2 holds the checked icon and is the layer updateLayerInsets
     * positions.
     */
    public LayerDrawable foregroundLayer;
    public final Rect contentBounds = new Rect();
    public ValueAnimator checkAnimator;
    public final int animDurationIn;
    public final int animDurationOut;
    public final TimeInterpolator animInterpolator;
    public int contentPadding;
    public int strokeWidth;
    /**
     * Factor for how far a round corner's arc lies inside its bounding square at 45 degrees: (1 −
     * cos 45°) × radius, about 0.293 × radius.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    /**
     * Used as the checked icon when none is given; it is a ColorDrawable only up to API 28 and
     * null above.
     */
    public static final ColorDrawable transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

    /**
     * When attribute index 3 is present, all four corners get that same absolute size.
     * contentShape is created before updateShape so the shared model reaches it as well;
     * foregroundShape is still null then and is skipped. The TypedArray is recycled only at the
     * end.
     */
    public MaterialCardHelper(MaterialCardView card, AttributeSet attrs) {
        this.cardView = card;
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(card.getContext(), attrs, 2130903794, 2131952660);
        this.backgroundShape = materialShapeDrawable;
        materialShapeDrawable.initializeElevationOverlay(card.getContext());
        materialShapeDrawable.applyDefaultShadow();
        ShapeAppearanceBuilder builder = materialShapeDrawable.drawableState.shapeAppearanceModel.toBuilder();
        TypedArray typedArrayObtainStyledAttributes = card.getContext().obtainStyledAttributes(attrs, AttrIds.materialCardViewAttrs, 2130903794, 2131951907);
        if (typedArrayObtainStyledAttributes.hasValue(3)) {
            float dimension = typedArrayObtainStyledAttributes.getDimension(3, 0.0f);
            builder.topLeftCornerSize = new AbsoluteCornerSize(dimension);
            builder.topRightCornerSize = new AbsoluteCornerSize(dimension);
            builder.bottomRightCornerSize = new AbsoluteCornerSize(dimension);
            builder.bottomLeftCornerSize = new AbsoluteCornerSize(dimension);
        }
        this.contentShape = new MaterialShapeDrawable();
        updateShape(builder.build());
        this.animInterpolator = BitmapUtils.resolveThemeInterpolator(card.getContext(), 2130903864, MotionUtils.LINEAR_INTERPOLATOR);
        this.animDurationIn = BitmapUtils.resolveThemeDuration(card.getContext(), 2130903854, 300);
        this.animDurationOut = BitmapUtils.resolveThemeDuration(card.getContext(), 2130903853, 300);
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * For a rounded corner of size 16 this gives (1 − 0.7071) × 16 ≈ 4.69, and for a cut corner
     * half the size, 8. Any other treatment gives 0.
     */
    public static float getCornerOffset(CornerTreatment cornerTreatment, float f) {
        if (cornerTreatment instanceof RoundedCornerTreatment) {
            return (float) ((1.0d - COS_45) * f);
        }
        if (cornerTreatment instanceof CutCornerTreatment) {
            return f / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Each corner size is resolved against the background shape's current bounds, so the result
     * changes with those bounds.
     */
    public final float getMaxCornerInset() {
        CornerTreatment topLeftCorner = this.shapeModel.topLeftCorner;
        MaterialShapeDrawable materialShapeDrawable = this.backgroundShape;
        return Math.max(Math.max(getCornerOffset(topLeftCorner, materialShapeDrawable.getTopLeftCornerResolvedSize()), getCornerOffset(this.shapeModel.topRightCorner, materialShapeDrawable.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(materialShapeDrawable.getBoundsAsRectF()))), Math.max(getCornerOffset(this.shapeModel.bottomRightCorner, materialShapeDrawable.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(materialShapeDrawable.getBoundsAsRectF())), getCornerOffset(this.shapeModel.bottomLeftCorner, materialShapeDrawable.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(materialShapeDrawable.getBoundsAsRectF()))));
    }

    /**
     * The ripple uses foregroundShape as its mask. The id on layer 2 lets setCheckedIcon swap the
     * icon without a rebuild.
     */
    public final LayerDrawable buildLayer() {
        if (this.rippleDrawable == null) {
            int[] iArr = RippleUtils.PRESSED_STATE_SET;
            this.foregroundShape = new MaterialShapeDrawable(this.shapeModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.foregroundShape);
        }
        if (this.foregroundLayer == null) {
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.contentShape, this.checkedIcon});
            this.foregroundLayer = layerDrawable;
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.foregroundLayer;
    }

    /**
     * With compat padding, the vertical padding is ceil(1.5 × max elevation + corner inset) and
     * the horizontal padding is ceil(max elevation + corner inset). The horizontal value goes in
     * the first and third arguments. For example, max elevation 4 with no corner padding gives 4
     * and 6; without compat padding both are 0.
     */
    public final PaddedDrawable wrapWithPadding(Drawable layer) {
        CardView card = this.cardView;
        int i;
        int iCeil;
        if (card.getUseCompatPadding()) {
            iCeil = (int) Math.ceil((card.getMaxCardElevation() * 1.5f) + (shouldApplyCornerPadding() ? getMaxCornerInset() : 0.0f));
            i = (int) Math.ceil(card.getMaxCardElevation() + (shouldApplyCornerPadding() ? getMaxCornerInset() : 0.0f));
        } else {
            i = 0;
            iCeil = 0;
        }
        return new PaddedDrawable(layer, i, iCeil, i, iCeil);
    }

    /**
     * Uses twice the wrapWithPadding amounts, since that padding sits on both sides; max elevation
     * 4 gives 12 and 8. With END gravity the leading inset is the width i minus content padding,
     * stroke width and the doubled horizontal padding, and the trailing inset is the content
     * padding. Bottom gravity mirrors this on the height i2. Returns early until buildLayer has
     * run.
     */
    public final void updateLayerInsets(int i, int i2) {
        if (this.foregroundLayer == null) {
            return;
        }
        MaterialCardView materialCardView = this.cardView;
        int iCeil;
        int iCeil2;
        if (materialCardView.getUseCompatPadding()) {
            iCeil = (int) Math.ceil(((materialCardView.getMaxCardElevation() * 1.5f) + (shouldApplyCornerPadding() ? getMaxCornerInset() : 0.0f)) * 2.0f);
            iCeil2 = (int) Math.ceil((materialCardView.getMaxCardElevation() + (shouldApplyCornerPadding() ? getMaxCornerInset() : 0.0f)) * 2.0f);
        } else {
            iCeil = 0;
            iCeil2 = 0;
        }
        int i7 = this.gravity;
        // Insets place the checked icon in the corner chosen by the gravity.
        int i3;
        if ((Gravity.END & i7) == 8388613) {
            i3 = i - this.contentPadding - this.strokeWidth - iCeil2;
        } else {
            i3 = this.contentPadding;
        }
        int i4 = (i7 & 80) == 80 ? this.contentPadding : i2 - this.contentPadding - this.strokeWidth - iCeil;
        int i5;
        if ((i7 & Gravity.END) == 8388613) {
            i5 = this.contentPadding;
        } else {
            i5 = i - this.contentPadding - this.strokeWidth - iCeil2;
        }
        int i6 = (i7 & 80) == 80 ? i2 - this.contentPadding - this.strokeWidth - iCeil : this.contentPadding;
        WeakHashMap weakHashMap = ViewCompat.viewPropertyAnimatorMap;
        int layoutDirection = materialCardView.getLayoutDirection();
        // Layout direction 1 is right-to-left, where left and right insets swap so END still means
        // the trailing side.
        if (layoutDirection == 1) {
            this.foregroundLayer.setLayerInset(2, i5, i6, i3, i4);
        } else {
            this.foregroundLayer.setLayerInset(2, i3, i6, i5, i4);
        }
    }

    /**
     * Nothing happens while checkedIcon is null. Without animation, alpha jumps to 255 or 0 and
     * progress to match. Otherwise any running animator is cancelled and a new one runs from the
     * current progress to the target, its duration scaled by the distance left. For example,
     * checking at progress 0.25 with a 300 ms in-duration takes 225 ms.
     */
    public final void setChecked(boolean z, boolean animate) {
        float f;
        float f2;
        Drawable drawable = this.checkedIcon;
        if (drawable != null) {
            if (!animate) {
                drawable.setAlpha(z ? 255 : 0);
                this.checkedProgress = z ? 1.0f : 0.0f;
                return;
            }
            float f4;
            if (z) {
                f = 1.0f;
            } else {
                f = 0.0f;
            }
            if (z) {
                f2 = 1.0f - this.checkedProgress;
            } else {
                f2 = this.checkedProgress;
            }
            ValueAnimator valueAnimator = this.checkAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
                this.checkAnimator = null;
            }
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(this.checkedProgress, f);
            this.checkAnimator = valueAnimatorOfFloat;
            valueAnimatorOfFloat.addUpdateListener(new UpdateListener(1, this));
            this.checkAnimator.setInterpolator(this.animInterpolator);
            if (z) {
                f4 = this.animDurationIn;
            } else {
                f4 = this.animDurationOut;
            }
            this.checkAnimator.setDuration((long) (f4 * f2));
            this.checkAnimator.start();
        }
    }

    /**
     * The icon is mutated before tinting so the tint does not reach other drawables sharing its
     * state, and it is then synced by a non-animated setChecked call. A null icon falls back to
     * transparentDrawable and leaves checkedProgress unchanged.
     */
    public final void setCheckedIcon(Drawable icon) {
        if (icon != null) {
            Drawable drawableMutate = icon.mutate();
            this.checkedIcon = drawableMutate;
            DrawableCompat.setTintList(drawableMutate, this.strokeColor);
            setChecked(this.cardView.t, false);
        } else {
            this.checkedIcon = transparentDrawable;
        }
        // Only an existing layer needs the swap; a layer built later picks up checkedIcon
        // directly.
        LayerDrawable layerDrawable = this.foregroundLayer;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    /**
     * Shadow bitmap drawing is enabled only when the shape is not a plain round rect at the
     * current bounds.
     */
    public final void updateShape(ShapeAppearanceModel sham) {
        this.shapeModel = sham;
        MaterialShapeDrawable materialShapeDrawable = this.backgroundShape;
        materialShapeDrawable.setShapeAppearanceModel(sham);
        materialShapeDrawable.shadowBitmapDrawingEnabled = !materialShapeDrawable.drawableState.shapeAppearanceModel.isRoundRect(materialShapeDrawable.getBoundsAsRectF());
        MaterialShapeDrawable materialShapeDrawable2 = this.contentShape;
        if (materialShapeDrawable2 != null) {
            materialShapeDrawable2.setShapeAppearanceModel(sham);
        }
        MaterialShapeDrawable materialShapeDrawable3 = this.foregroundShape;
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.setShapeAppearanceModel(sham);
        }
    }

    public final boolean shouldApplyCornerPadding() {
        CardView materialCardView = this.cardView;
        if (materialCardView.getPreventCornerOverlap()) {
            MaterialShapeDrawable materialShapeDrawable = this.backgroundShape;
            if (materialShapeDrawable.drawableState.shapeAppearanceModel.isRoundRect(materialShapeDrawable.getBoundsAsRectF()) && materialCardView.getUseCompatPadding()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A card that mirrors its parent's state counts as clickable when the first ancestor not
     * mirroring its own parent is clickable. The walk also stops at a parent that is not a View.
     */
    public final boolean isClickableInTree() {
        View view = this.cardView;
        if (view.isClickable()) {
            return true;
        }
        // Walk up while the view mirrors its parent's state.
        for (; view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View); view = (View) view.getParent()) {
        }
        return view.isClickable();
    }

    /**
     * Clickable cards get the ripple layer and other cards the bare content shape. Work is done
     * only on change. An existing InsetDrawable foreground keeps its insets and just gets the new
     * inner drawable.
     */
    public final void updateForeground() {
        Drawable drawableBuildLayer;
        Drawable drawable = this.foreground;
        if (isClickableInTree()) {
            drawableBuildLayer = buildLayer();
        } else {
            drawableBuildLayer = this.contentShape;
        }
        this.foreground = drawableBuildLayer;
        if (drawable != drawableBuildLayer) {
            View materialCardView = this.cardView;
            if (materialCardView.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) materialCardView.getForeground()).setDrawable(drawableBuildLayer);
                return;
            }
            materialCardView.setForeground(wrapWithPadding(drawableBuildLayer));
        }
    }

    /**
     * i is 1 when overlap prevention is on and the shape is not a round rect. In that case, or
     * when shouldApplyCornerPadding holds, the max corner inset is used. With both overlap
     * prevention and compat padding, 0.293 × card radius is subtracted; for example, inset 4.69 at
     * radius 8 gives 2.35, truncated to 2. That amount is added to every side of contentBounds.
     */
    public final void updateContentPadding() {
        MaterialCardView materialCardView = this.cardView;
        MaterialShapeDrawable materialShapeDrawable;
        int i;
        if (materialCardView.getPreventCornerOverlap() && !(materialShapeDrawable = this.backgroundShape).drawableState.shapeAppearanceModel.isRoundRect(materialShapeDrawable.getBoundsAsRectF())) {
            i = 1;
        } else {
            i = 0;
        }
        int maxCornerInset = (int) (((i == 0 && !shouldApplyCornerPadding()) ? 0.0f : getMaxCornerInset()) - ((materialCardView.getPreventCornerOverlap() && materialCardView.getUseCompatPadding()) ? (float) ((1.0d - COS_45) * materialCardView.getCardViewRadius()) : 0.0f));
        Rect rect = this.contentBounds;
        materialCardView.m.set(rect.left + maxCornerInset, rect.top + maxCornerInset, rect.right + maxCornerInset, rect.bottom + maxCornerInset);
        CardViewDelegate cardViewDelegate = materialCardView.o;
        if (!((CardView) cardViewDelegate.cardView).getUseCompatPadding()) {
            cardViewDelegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        // The shadow padding comes from the background RoundRectDrawable's padding and radius,
        // rounded up. The horizontal value goes first and third and the vertical value second and
        // fourth.
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) ((Drawable) cardViewDelegate.background);
        float f = roundRectDrawable.padding;
        float f2 = roundRectDrawable.radius;
        CardView cardView2 = (CardView) cardViewDelegate.cardView;
        int iCeil = (int) Math.ceil(ShadowUtils.calculateHorizontalPadding(f, f2, cardView2.getPreventCornerOverlap()));
        int iCeil2 = (int) Math.ceil(ShadowUtils.calculateVerticalPadding(f, f2, cardView2.getPreventCornerOverlap()));
        cardViewDelegate.setShadowPadding(iCeil, iCeil2, iCeil, iCeil2);
    }

    /**
     * An overridden background is left alone, but the foreground is always rewrapped so its
     * padding follows the current elevation and corner settings.
     */
    public final void updateBackground() {
        if (!this.backgroundOverridden) {
            this.cardView.setBackgroundInternal(wrapWithPadding(this.backgroundShape));
        }
        this.cardView.setForeground(wrapWithPadding(this.foreground));
    }
}
