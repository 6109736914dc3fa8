/*
 * Draws and describes the handle for the top or bottom price of a scale order on a chart. The
 * handle is an outlined half circle with a horizontal line through its base, drawn to the right of
 * the clip centre at the given y. Each call reads the owning order's scale settings to decide top
 * or bottom, and that choice sets the handle's price, its outline colour and the direction of the
 * arc. It reports a white fill and no label, and it ignores mouse events.
 */
package com.ib.chart.order;

import com.ib.chart.gui.ChartPane;
import com.ib.chart.charting.annotations.AnnotationContext;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import jclient.FixOrder;

import chart.settings.ChartColorMgr;

import obtator.jutils.RuntimeSwitches;

class SemiCircleHandle extends ChartOrderHandle {
   final ChartOrder owner;

   private SemiCircleHandle(ChartOrder owner) {
      this.owner = owner;
   }

   @Override
   public ChartOrder getOwner() {
      return this.owner;
   }

   @Override
   public FixOrder.ScalePriceType getScalePriceType() {
      return ChartOrder.orderOf(this.owner).getScaleSettings().isTop()?FixOrder.ScalePriceType.TOP:FixOrder.ScalePriceType.BOTTOM;
   }

   @Override
   public void onMouseEvent(MouseEvent event) {
   }

   @Override
   public boolean isHandle() {
      return true;
   }

   @Override
   public Color getFillColor(ChartColorMgr colorMgr, ChartPane pane, boolean selected) {
      return Color.WHITE;
   }

   @Override
   public Color getOutlineColor(ChartColorMgr colorMgr, ChartPane pane, boolean selected) {
      // The base colour is the colour manager's scale-top or scale-bottom colour. When
      // ChartOrderLayer.state is 0, an unselected handle keeps that colour, and a selected one
      // uses the selected top colour for a top handle and the selected bottom colour otherwise.
      // When the state is any other value, the selected flag alone chooses between the two
      // selected colours.
      Color color = this.isTopScale()?colorMgr.getScaleTopColor().getColor():colorMgr.getScaleBottomColor().getColor();
      boolean highlight = selected;
      if(ChartOrderLayer.state == 0) {
         if(!highlight) {
            return color;
         }

         highlight = this.isTopScale();
      }

      return highlight?ChartOrder.selectedTopColor():ChartOrder.selectedBottomColor();
   }

   @Override
   public ChartOrderGlyph.GLYPH_TYPE getGlyphType() {
      return ChartOrderGlyph.GLYPH_TYPE.SEMI_CIRCLE_HANDLE;
   }

   @Override
   public String getLabel() {
      return null;
   }

   @Override
   public double getPrice(ChartOrder order) {
      // Asks the order's scale settings for the price that belongs to this handle's top or bottom
      // type.
      return ChartOrder.orderOf(order).getScaleSettings().priceAt(this.getScalePriceType());
   }

   private boolean isTopScale() {
      return this.getScalePriceType() == FixOrder.ScalePriceType.TOP;
   }

   @Override
   public Rectangle2D paint(AnnotationContext context, Graphics2D graphics, int x, int y, boolean selected) {
      int state = ChartOrderLayer.state;
      // The outline is highlighted when this handle is the context's active handle; the selected
      // argument is not used for this.
      graphics.setPaint(this.getOutlineColor(context.getColorMgr(), context.getPane(), this == context.getActiveHandle()));
      // The arc's left edge is half the clip width plus 26 pixels, so a clip 400 wide gives 226.
      // top is y minus 6, which centres the 12-pixel arc vertically on y.
      int left = graphics.getClipBounds().width / 2 + 2 * 12 + 2;
      int top = y - 12 / 2;
      // half circle (pie arc) above the line for the top price, below it for the bottom price
      Shape arc = this.isTopScale()?new Arc2D.Float((float)left, (float)top, 12.0F, 12.0F, 0.0F, 180.0F, 2):new Arc2D.Float((float)left, (float)top, 12.0F, 12.0F, 0.0F, -180.0F, 2);
      graphics.draw(arc);
      // The line runs at the arc's mid height from 12 pixels left of the arc to 12 pixels past its
      // right edge, so it sticks out on both sides of the half circle.
      Line2D.Double line = new Line2D.Double((double)(left - 12), (double)(top + 12 / 2), (double)(left + 2 * 12), (double)(top + 12 / 2));
      graphics.draw(line);
      // The returned bounds start at the line's left end, are 24 pixels wide and have the arc's
      // 12-pixel height.
      Rectangle bounds = new Rectangle(left - 12, top, 2 * 12, 12);
      // When RuntimeSwitches.state is non-zero, the layer's shared state becomes one more than the
      // value read at the start of paint.
      if(RuntimeSwitches.state != 0) {
         ChartOrderLayer.state = state + 1;
      }

      return bounds;
   }

   SemiCircleHandle(ChartOrder owner, ConstructorTag tag) {
      this(owner);
   }

}
