/*
 * Draws a chat bubble behind a TextView's text, with an optional gradient fill and a time badge.
 * The static buildBubblePath makes the bubble's outline from bubbleRect, messagePosition,
 * tailOnRight and the line count. refreshBounds fills bubbleRect from the view's size, and
 * setBubblePath stores the finished outline for onDraw. Sent bubbles are filled with a vertical
 * gradient shader that setPositionGradient shifts as the view scrolls; received bubbles use the
 * theme's background color. When showTime is set, the badge (circle, line, rounded time box, text
 * and an icon path) is drawn over the bubble and before the text.
 */
package com.welverel.chatfake.text.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.theme.AppTheme;

import app.view.GradientSetupTask;
import app.view.RefreshBoundsTask;
import app.view.ScrollChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageView extends AppCompatTextView {
   public Matrix gradientMatrix;
   public final float minRadiusDp;
   public Shader gradientShader;
   public Paint gradientPaint;
   public Paint accentPaint;
   /**
    * When true and isSend is also set, onDraw fills the bubble with gradientPaint. initPaints
    * resets it to false.
    */
   public boolean drawGradient;
   public RectF bubbleRect;
   public boolean showTime;
   public Paint shapePaint;
   public final Paint bubblePaint;
   /**
    * Area of the badge icon; buildBadgePaths places both icon shapes inside it.
    */
   public final RectF circleRect;
   public final RectF timeRect;
   /**
    * Badge geometry in pixels. Half of cornerSize is the time box's corner radius and a quarter of
    * it is the icon inset. lineLength and lineStartX place the horizontal line drawn at
    * mid-height.
    */
   public int cornerSize;
   public int lineLength;
   public int lineStartX;
   public final Paint timeTextPaint;
   public String timeText;
   public int timeTextX;
   public int timeTextY;
   public final Path rectPath;
   public final Path linePath;
   /**
    * Chooses which icon onDraw paints: rectPath when true, linePath when false.
    */
   public boolean flipPath;
   public Path bubblePath;
   public boolean isSend;
   /**
    * Place of this message in a run, FA by default. Together with tailOnRight it chooses the
    * corner radii in buildBubblePath.
    */
   public ChatMessageView.MessagePosition messagePosition;
   public boolean tailOnRight;
   private ScrollChangeListener scrollListener;

   /**
    * Fills the bubble first so the text drawn by super.onDraw lands on top. A sent message is
    * filled only when drawGradient is on, so a sent message with it off gets no bubble at all; a
    * received one always uses accentPaint. In edit mode the custom drawing is skipped and only the
    * text appears.
    */
   @Override
   public void onDraw(Canvas canvas) {
      if (canvas == null) {
         Intrinsics.checkParameterIsNotNull(canvas, "canvas");
         throw null;
      } else {
         if (!this.isInEditMode()) {
            Path path;
            if (!this.drawGradient || !this.isSend) {
               if (!this.isSend) {
                  canvas.drawPath(this.bubblePath, this.accentPaint);
               }
            } else {
               canvas.drawPath(this.bubblePath, this.gradientPaint);
            }

            // Badge layers go from back to front: white circle, white line, white rounded time
            // box, black time text, and then the icon in the gradient paint.
            if (this.showTime) {
               canvas.drawOval(this.circleRect, this.bubblePaint);
               float centerY = (float)this.getHeight() / 2.0F;
               canvas.drawLine((float)this.lineStartX, centerY, (float)this.lineStartX + (float)this.lineLength, centerY, this.bubblePaint);
               float cornerRadius = (float)this.cornerSize / 2.0F;
               canvas.drawRoundRect(this.timeRect, cornerRadius, cornerRadius, this.bubblePaint);
               canvas.drawText(this.timeText, (float)this.timeTextX, (float)this.timeTextY, this.timeTextPaint);
               // flipPath picks rectPath (two bars) over linePath (a triangle); both are built by
               // buildBadgePaths inside circleRect.
               if (this.flipPath) {
                  path = this.rectPath;
               } else {
                  path = this.linePath;
               }

               canvas.drawPath(path, this.gradientPaint);
            }
         }

         super.onDraw(canvas);
      }
   }

   /**
    * Sets up the paints and is called by the constructors after every paint and path exists. The
    * gradient shader, accent color and scroll listener are made only when the theme is LIGHT or
    * DARK. For a null or other theme, gradientShader and scrollListener stay null, which
    * setPositionGradient and the attach hooks check for. The badge paints are set whatever the
    * theme.
    */
   public final void initPaints() {
      new Handler();
      this.drawGradient = false;
      AppTheme.Companion themeCompanion = AppTheme.Companion;
      AppTheme.Theme theme = themeCompanion.getTheme();
      if (theme != null) {
         switch(theme) {
         case LIGHT:
         case DARK:
            Resources resources = this.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.minRadiusDp, displayMetrics);
            this.gradientMatrix = new Matrix();
            int[] gradientColors = themeCompanion.getGradientColors();
            int screenHeight = displayMetrics.heightPixels;
            Context context = this.getContext();
            int sdkInt = Build.VERSION.SDK_INT;
            // The gradient spans the screen height plus the navigation bar
            Context appContext = context.getApplicationContext();
            // Looks up the platform dimen by name. An id of 0 means it is absent, and the bar
            // height then counts as 0.
            int navBarResId = appContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navBarHeight = navBarResId > 0 ? appContext.getResources().getDimensionPixelSize(navBarResId) : 0;

            // REPEAT tiling starts the colors over past the end. For example, a 1920 px screen
            // with a 126 px bar gives one color cycle per 2046 px of offset.
            this.gradientShader = new LinearGradient(0.0F, 0.0F, 0.0F, (float)(screenHeight + navBarHeight), gradientColors, null, Shader.TileMode.REPEAT);
            this.accentPaint.setAntiAlias(true);
            this.gradientPaint.setAntiAlias(true);
            this.gradientPaint.setShader(this.gradientShader);
            // Received bubbles are filled with the theme's background color.
            this.accentPaint.setColor(AppTheme.Companion.getBackgroundColor());
            this.scrollListener = new ScrollChangeListener(this);
            // The scroll listener (added while the view is attached) and the posted task feed
            // setPositionGradient, so the gradient follows the view's position.
            this.post(new GradientSetupTask(this));
            break;
         default:
         }
      }

      this.showTime = false;
      this.shapePaint.setAntiAlias(true);
      this.bubblePaint.setAntiAlias(true);
      this.bubblePaint.setColor(Color.WHITE);
      this.bubblePaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.timeTextPaint.setAntiAlias(true);
      // Opaque black time text on an opaque white badge.
      this.timeTextPaint.setColor(Color.BLACK);
      this.timeTextPaint.setStyle(Paint.Style.FILL);
   }

   /**
    * Centers timeText in timeRect using its measured bounds. The y value is a baseline, so half
    * the text height is added. For a timeRect centered at (50, 20) and text bounds of 30 by 10,
    * the text starts at x 35 with baseline 25. timeRect must already be set, or the text lands
    * around 0,0.
    */
   private final void positionTimeText() {
      Rect boundsTime = new Rect();
      this.timeTextPaint.getTextBounds(this.timeText, 0, this.timeText.length(), boundsTime);
      float centerX = this.timeRect.centerX();
      this.timeTextX = (int)(centerX - (float)boundsTime.width() / 2.0F);
      float centerY = this.timeRect.centerY();
      this.timeTextY = (int)(centerY + (float)boundsTime.height() / 2.0F);
   }

   /**
    * Makes bubbleRect cover the whole view. Before layout the width and height read 0, so the rect
    * is empty.
    */
   private final void refreshBounds() {
      RectF rect = this.bubbleRect;
      rect.left = 0.0F;
      rect.right = (float)this.getWidth();
      rect.top = 0.0F;
      rect.bottom = (float)this.getHeight();
   }

   /**
    * Adds two icon shapes inside circleRect, both inset by a quarter of cornerSize. rectPath gets
    * two bars split at the middle with a gap of two thirds of the inset; the split uses half the
    * height, so it sits at the center only when circleRect is square. linePath gets a triangle
    * from the left corners to the right edge at mid-height. With cornerSize 12 and a circle from
    * 0,0 to 24,24, the inset is 3, the bars span x 3..11 and 13..21, and the triangle points to
    * (21, 12). Shapes are appended without a reset, so a second call adds copies.
    */
   private final void buildBadgePaths() {
      float inset = (float)this.cornerSize / (float)4;
      float lineInset = (float)this.cornerSize;
      float divisor = (float)4;
      lineInset /= divisor;
      RectF circle = this.circleRect;
      RectF leftPart = new RectF(circle.left + inset, circle.top + inset, circle.left + circle.height() / (float)2 - inset / (float)3, this.circleRect.bottom - inset);
      this.rectPath.addRect(leftPart, Path.Direction.CCW);
      float rightPartLeft = this.circleRect.left + this.circleRect.height() / (float)2 + inset / (float)3;
      circle = this.circleRect;
      RectF rightPart = new RectF(rightPartLeft, circle.top + lineInset, circle.right - lineInset, circle.bottom - lineInset);
      this.rectPath.addRect(rightPart, Path.Direction.CCW);
      this.linePath.moveTo(this.circleRect.left + lineInset, this.circleRect.top + lineInset);
      this.linePath.lineTo(this.circleRect.right - lineInset, this.circleRect.top + this.circleRect.height() / (float)2);
      this.linePath.lineTo(this.circleRect.left + lineInset, this.circleRect.bottom - lineInset);
      this.linePath.close();
   }

   /**
    * Shifts the gradient up by yPosition so the bubble shows the colors that lie at that offset.
    * With yPosition 300, the bubble's top edge shows the gradient's color at 300. The null checks
    * cover themes where no gradient was made; the view redraws either way.
    */
   private final void setPositionGradient(int yPosition) {
      Matrix matrix = this.gradientMatrix;
      if (matrix != null) {
         matrix.setTranslate(0.0F, (float)(-yPosition));
      }

      Shader shader = this.gradientShader;
      if (shader != null) {
         shader.setLocalMatrix(this.gradientMatrix);
      }

      this.invalidate();
   }

   /**
    * A null text throws. Otherwise it stores the text, re-centers it in the current timeRect and
    * redraws.
    */
   public final void setTextTime(String textTime) {
      if (textTime == null) {
         Intrinsics.checkParameterIsNotNull(textTime, "textTime");
         throw null;
      } else {
         this.timeText = textTime;
         this.positionTimeText();
         this.invalidate();
      }
   }

   /**
    * The scroll listener exists only for LIGHT or DARK themes. It is registered on each attach and
    * removed on detach, so the tree observer lets go of it together with the view.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.scrollListener != null) {
         this.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
      }
   }

   @Override
   public void onDetachedFromWindow() {
      if (this.scrollListener != null) {
         this.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
      }
      super.onDetachedFromWindow();
   }

   /**
    * Unlike setIsSend, this does not invalidate, so the new fill shows only on the next redraw.
    */
   public final void setDrawGradient(boolean drawGradient) {
      this.drawGradient = drawGradient;
   }

   public final void setIsSend(boolean isSend) {
      this.isSend = isSend;
      this.invalidate();
   }

   /**
    * A null type throws. Otherwise it stores the grouping and the tail side, then posts a
    * RefreshBoundsTask instead of running it inline, so that work runs later from the UI thread's
    * queue.
    */
   public final void setMessagePosition(ChatMessageView.MessagePosition typeMessage, boolean tailOnRight) {
      if (typeMessage == null) {
         Intrinsics.checkParameterIsNotNull(typeMessage, "typeMessage");
         throw null;
      } else {
         this.messagePosition = typeMessage;
         this.tailOnRight = tailOnRight;
         this.post(new RefreshBoundsTask(this));
      }
   }

   /**
    * The fields are created before initPaints runs, because it configures these paints. In edit
    * mode initPaints is skipped and only the text is drawn. A null context or attrs throws, but
    * only after super has run.
    */
   public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         throw null;
      }
      if (attrs == null) {
         Intrinsics.checkParameterIsNotNull(attrs, "attrs");
         throw null;
      }
      this.minRadiusDp = 10.0F;
      this.gradientPaint = new Paint();
      this.accentPaint = new Paint();
      this.bubbleRect = new RectF();
      this.shapePaint = new Paint();
      this.bubblePaint = new Paint();
      this.circleRect = new RectF();
      this.timeRect = new RectF();
      this.timeTextPaint = new Paint();
      this.timeText = "0:00";
      this.rectPath = new Path();
      this.linePath = new Path();
      this.bubblePath = new Path();
      this.messagePosition = ChatMessageView.MessagePosition.FA;
      if (!this.isInEditMode()) {
         this.initPaints();
      }

   }

   /**
    * Static access to the private gradient shift, for code outside the class.
    */
   public static final void setGradientPosition(ChatMessageView view, int yPosition) {
      view.setPositionGradient(yPosition);
   }

   /**
    * Builds a new outline from bubbleRect without changing the view; setBubblePath stores it. An
    * FA message on one line becomes a pill whose radius is half its height. Other cases use a
    * large and a small radius. On one line these are a half and a seventh of the height. With
    * several lines they are a 2.5th and a seventh of one line's height plus padding, so tall
    * bubbles keep modest corners. For a lineHeight of 40 and padding of 10 on each side, that base
    * is 60, which gives radii of 24 and about 8.6.
    */
   public static final Path buildBubblePath(ChatMessageView view) {
      Path path;
      if (view.messagePosition == ChatMessageView.MessagePosition.FA && view.getLineCount() == 1) {
         path = new Path();
         path.addRoundRect(view.bubbleRect, view.bubbleRect.height() / (float)2, view.bubbleRect.height() / (float)2, Path.Direction.CCW);
      } else {
         path = new Path();
         // Corner radii depend on the message's place in its group and on the tail side
         float largeRadius = view.bubbleRect.height() / 2.0F;
         float smallRadius = view.bubbleRect.height() / 7.0F;
         if (view.getLineCount() > 1) {
            float firstLineHeight = (float)(view.getLineHeight() + view.getPaddingTop() + view.getPaddingBottom());
            largeRadius = firstLineHeight / 2.5F;
            smallRadius = firstLineHeight / 7.0F;
         }

         float topRight;
         float bottomRight;
         float bottomLeft;
         float topLeft;
         // The small radius goes on the tail side where the message meets a neighbor in its run:
         // at the bottom for FIRST, at top and bottom for MIDDLE, and at the top for END. FA with
         // several lines keeps all four corners large.
         if (view.messagePosition == ChatMessageView.MessagePosition.FIRST) {
            topRight = largeRadius;
            topLeft = largeRadius;
            if (view.tailOnRight) {
               bottomRight = smallRadius;
               bottomLeft = largeRadius;
            } else {
               bottomRight = largeRadius;
               bottomLeft = smallRadius;
            }
         } else if (view.messagePosition == ChatMessageView.MessagePosition.MIDDLE) {
            if (view.tailOnRight) {
               topRight = smallRadius;
               bottomRight = smallRadius;
               bottomLeft = largeRadius;
               topLeft = largeRadius;
            } else {
               topRight = largeRadius;
               bottomRight = largeRadius;
               bottomLeft = smallRadius;
               topLeft = smallRadius;
            }
         } else if (view.messagePosition != ChatMessageView.MessagePosition.END) {
            topRight = largeRadius;
            bottomRight = largeRadius;
            bottomLeft = largeRadius;
            topLeft = largeRadius;
         } else {
            bottomRight = largeRadius;
            bottomLeft = largeRadius;
            if (view.tailOnRight) {
               topRight = smallRadius;
               topLeft = largeRadius;
            } else {
               topRight = largeRadius;
               topLeft = smallRadius;
            }
         }

         RectF rect = view.bubbleRect;
         float left = rect.left;
         float top = rect.top;
         float right = rect.right;
         float bottom = rect.bottom;
         if (view.tailOnRight) {
            path.moveTo(right - topRight, top);
            // Each rQuadTo turns a corner using the corner point as its control and ends one
            // radius along the next edge.
            path.rQuadTo(topRight, 0.0F, topRight, topRight);
            path.lineTo(right, bottom - bottomRight);
            path.rQuadTo(0.0F, bottomRight, -bottomRight, bottomRight);
            // A one-line bubble with the tail on the right ends in a full semicircle on the left.
            // The straight part stops at half the height, and the arc over the square from 0,0 to
            // h,h sweeps from the bottom through the left to the top. The arc assumes bubbleRect
            // starts at 0, as refreshBounds sets it.
            if (view.getLineCount() == 1) {
               path.lineTo(view.bubbleRect.height() / (float)2, bottom);
               path.lineTo(view.bubbleRect.height() / (float)2, top);
               path.close();
               RectF leftArcRect = new RectF(0.0F, 0.0F, view.bubbleRect.height(), view.bubbleRect.height());
               path.addArc(leftArcRect, 90.0F, 180.0F);
               path.close();
               return path;
            }
         } else if (view.getLineCount() == 1) {
            RectF bounds = view.bubbleRect;
            RectF rightArcRect = new RectF(bounds.right - bounds.height(), top, right, bottom);
            path.addArc(rightArcRect, 270.0F, 180.0F);
            path.close();
            path.moveTo(right - view.bubbleRect.height() / (float)2, top);
            path.lineTo(right - view.bubbleRect.height() / (float)2, bottom);
         } else {
            path.moveTo(right - topRight, top);
            path.rQuadTo(topRight, 0.0F, topRight, topRight);
            path.lineTo(right, bottom - bottomRight);
            path.rQuadTo(0.0F, bottomRight, -bottomRight, bottomRight);
         }

         // Shared left side: the bottom-left and top-left corners with their chosen radii, closing
         // back to the contour's start.
         path.lineTo(left + bottomLeft, bottom);
         path.rQuadTo(-bottomLeft, 0.0F, -bottomLeft, -bottomLeft);
         path.lineTo(left, top + topLeft);
         path.rQuadTo(0.0F, -topLeft, topLeft, -topLeft);
         path.close();
      }

      return path;
   }

   /**
    * Installs the outline that onDraw fills. Until this is called, bubblePath is an empty path and
    * no bubble shows.
    */
   public static final void setBubblePath(ChatMessageView view, Path bubblePath) {
      view.bubblePath = bubblePath;
   }

   public static final void refreshBounds(ChatMessageView view) {
      view.refreshBounds();
   }

   public static final boolean isDrawGradient(ChatMessageView view) {
      return view.drawGradient;
   }

   /**
    * Same setup as the three-argument constructor, with the platform textViewStyle as the default
    * style.
    */
   public ChatMessageView(Context context, AttributeSet attrs) {
      super(context, attrs, android.R.attr.textViewStyle);
      if (context == null) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         throw null;
      }
      if (attrs == null) {
         Intrinsics.checkParameterIsNotNull(attrs, "attrs");
         throw null;
      }
      this.minRadiusDp = 10.0F;
      this.gradientPaint = new Paint();
      this.accentPaint = new Paint();
      this.bubbleRect = new RectF();
      this.shapePaint = new Paint();
      this.bubblePaint = new Paint();
      this.circleRect = new RectF();
      this.timeRect = new RectF();
      this.timeTextPaint = new Paint();
      this.timeText = "0:00";
      this.rectPath = new Path();
      this.linePath = new Path();
      this.bubblePath = new Path();
      this.messagePosition = ChatMessageView.MessagePosition.FA;
      if (!this.isInEditMode()) {
         this.initPaints();
      }

   }

   public static enum MessagePosition {
      FIRST,
      MIDDLE,
      END,
      FA;
   }
}
