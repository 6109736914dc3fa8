/*
 * Runs a temporary mode in which the user picks a time on a chart for a waiting listener. start
 * stores the listener and the frame to return to, then installs a toolkit-wide listener. Every
 * key, mouse and mouse-motion event then goes through handleEvent, which either cancels the mode,
 * triggers the delayed open-chart check, or keeps the selection cursor on the frame.
 * onTimeSelected passes the chosen time to the listener, points at the click inside the frame, and
 * then cancels. cancel restores the cursors, removes the toolkit listener and queues a state
 * reset.
 */
package com.ib.chart.selection;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.gui.ChartComponent;
import com.ib.chart.charting.gui.ChartCursors;

import feature.selector.menu.HighlightStyle;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

import jclient.ChartSelectionHandler;
import jclient.ClientFrame;
import jclient.Instrument;
import jclient.TimeSelectionListener;

import veldaren.attention.AttentionPointer;

import jutils.StringUtils;

import trader.common.ComponentUtil;

import obtator.jutils.RuntimeSwitches;
import obtator.jutils.thread.Scheduler;
import obtator.jutils.thread.Schedulers;

public class SelectFromChartMode implements ChartSelectionHandler {
   // key, mouse and mouse-motion events
   private static final long eventMask = 56L;
   /**
    * Written by start and setActive and read in handleEvent, which runs on the AWT event thread
    * for toolkit listeners; volatile makes a change made on another thread visible there.
    */
   private volatile boolean active;
   /**
    * The party waiting for a time. While it is null, handleEvent ignores events and isSelectingFor
    * returns false.
    */
   private TimeSelectionListener listener;
   /**
    * Frame that shows the selection cursor while the mode runs and that is brought to the front
    * when a time is chosen.
    */
   private Frame frame;
   /**
    * The same instance is added in start and removed in cancel; removeAWTEventListener only
    * removes the identical listener object.
    */
   private final AWTEventListener eventListener = new EventForwarder(this);
   /**
    * Runs OpenChartChecker after a delay of 300 once it is triggered from handleEvent.
    */
   private final Scheduler delayedTask = Schedulers.delayed(300, new OpenChartChecker(this));
   /**
    * Each method here reads this once on entry. At 0 the methods follow the paths described in
    * these comments; any other value makes them leave loops early or skip checks. cancel
    * increments it when RuntimeSwitches.state is non-zero.
    */
   public static int counter;

   @Override
   public Cursor getSelectionCursor() {
      return ChartCursors.SELECT;
   }

   /**
    * Scans every chart component in every frame for one whose model lists the given instrument
    * object. The window holding such a component is returned if it is visible, or if it is a
    * ClientFrame whose content is non-null; otherwise the search goes on. Null means no such
    * window was found.
    */
   @Override
   public Frame findChartFrame(Instrument instrument) {
      int state = SelectFromChartMode.counter;
      components:
      for(Object item : collectChartComponents()) {
         while(true) {
            Component component = (Component)item;
            Iterator iterator = ((ChartComponent)component).getChartPanel().getModel().getInstruments().iterator();
            while(true) {
               if(iterator.hasNext()) {
                  item = (Instrument)iterator.next();
                  if(state != 0) {
                     break;
                  }

                  frameCheck: {
                     // This is a reference comparison, so an equal but distinct Instrument object
                     // does not match.
                     if(item == instrument) {
                        Frame frame = (Frame)StringUtils.getWindow(component);
                        Frame candidate = frame;
                        Frame found;
                        if(state == 0) {
                           if(candidate != null) {
                              found = frame;
                              if(state != 0) {
                                 return found;
                              }

                              if(found.isVisible()) {
                                 found = frame;
                                 return found;
                              }
                           }

                           candidate = frame;
                        }

                        if(state == 0) {
                           // A hidden frame still counts if it is a ClientFrame whose content is
                           // set.
                           if(!(candidate instanceof ClientFrame)) {
                              break frameCheck;
                           }

                           candidate = frame;
                        }

                        found = (ClientFrame)candidate;
                        if(state != 0) {
                           return found;
                        }

                        if(((ClientFrame)found).getContent() != null) {
                           found = frame;
                           return found;
                        }
                     }
                  }

                  if(state == 0) {
                     continue;
                  }
               }

               if(state != 0) {
                  return null;
               }

               // This component's instruments are used up, so the search moves on to the next
               // chart component.
               continue components;
            }
         }
      }

      return null;
   }

   /**
    * Collects ChartComponent instances from every frame that Frame.getFrames reports, hidden
    * frames included; when counter is 0, all frames are scanned.
    */
   private static List<Component> collectChartComponents() {
      int state = counter;
      ArrayList components = new ArrayList();
      Frame[] frames = Frame.getFrames();
      int index = 0;

      while(index < frames.length) {
         ComponentUtil.collect(frames[index], ChartComponent.class, components);
         ++index;
         if(state != 0) {
            break;
         }
      }

      return components;
   }

   /**
    * With counter at 0, events are ignored while the mode is inactive or has no listener. A key
    * event cancels the mode, and a mouse event whose source is not a JComponent is ignored. A
    * click or release cancels unless it is a first-button event in a ChartWindow whose source
    * carries the ignore property; that case triggers the delayed check instead. Any other mouse
    * event puts the selection cursor back on the frame.
    */
   private void handleEvent(AWTEvent event) {
      int state = SelectFromChartMode.counter;
      SelectFromChartMode mode = this;
      if(state == 0) {
         if(!mode.active) {
            return;
         }

         mode = this;
      }

      if(mode.listener != null) {
         boolean typeMatches = event instanceof KeyEvent;
         Object source;
         typeCheck: {
            if(state == 0) {
               if(typeMatches) {
                  this.cancel();
                  StringUtils.log("Select from chart mode is canceled due to " + event);
                  if(state == 0) {
                     return;
                  }
               }

               source = event;
               if(state != 0) {
                  break typeCheck;
               }

               typeMatches = source instanceof MouseEvent;
            }

            if(!typeMatches) {
               return;
            }

            source = event.getSource();
         }

         AWTEvent checked;
         sourceCheck: {
            if(state == 0) {
               if(source == null) {
                  return;
               }

               checked = event;
               if(state != 0) {
                  break sourceCheck;
               }

               source = checked.getSource();
            }

            if(!(source instanceof JComponent)) {
               return;
            }

            checked = event;
         }

         MouseEvent mouseEvent = (MouseEvent)checked;
         Window window = StringUtils.getWindow((Component)event.getSource());
         // a click (500) or release (502) of the first button (1) ends the mode unless its source is marked to be ignored
         int value = mouseEvent.getID();
         int expected = 500;
         cancelCheck: {
            if(state == 0) {
               // Event ids other than 500 and 502, such as presses (501) and moves, skip
               // cancelling and go to the cursor update below.
               if(value != expected) {
                  value = mouseEvent.getID();
                  expected = 502;
                  if(state == 0) {
                     if(value != expected) {
                        break cancelCheck;
                     }

                     value = mouseEvent.getButton();
                     expected = 1;
                  }
               } else {
                  value = mouseEvent.getButton();
                  expected = 1;
               }
            }

            // An event from another button, or a first-button event outside a ChartWindow or
            // without the property, falls through to cancel.
            ignoreCheck: {
               if(value == expected) {
                  Object target = window;
                  if(state == 0) {
                     if(target == null) {
                        break ignoreCheck;
                     }

                     target = window;
                  }

                  if(state == 0) {
                     if(!(target instanceof ChartWindow)) {
                        break ignoreCheck;
                     }

                     target = ((JComponent)event.getSource()).getClientProperty("IGNORE_SOURCE_ON_SELECT_FROM_CHART");
                  }

                  if(target != null) {
                     // The mode stays active here; the delayed OpenChartChecker cancels it later
                     // only if no chart frame exists for the listener's instrument.
                     this.delayedTask.trigger();
                     if(state == 0) {
                        return;
                     }
                  }
               }
            }

            this.cancel();
            StringUtils.log("Select from chart mode is canceled due to " + event + " in " + window);
            if(state == 0) {
               return;
            }
         }

         // Reached only for mouse events other than clicks and releases. The cursor is set only
         // when it is not already the selection cursor, which avoids calling setCursor on every
         // move.
         Frame current = this.frame;
         if(state == 0) {
            if(current.getCursor() == this.getSelectionCursor()) {
               return;
            }

            current = this.frame;
         }

         current.setCursor(this.getSelectionCursor());
      }
   }

   @Override
   public void start(TimeSelectionListener listener, Frame frame) {
      // The fields are set before the listener is added, so the first event dispatched sees the
      // new listener and frame. The mask 56L is the same value as eventMask.
      this.active = true;
      this.listener = listener;
      this.frame = frame;
      Toolkit.getDefaultToolkit().addAWTEventListener(this.eventListener, 56L);
   }

   /**
    * Sets every chart component's cursor to null so that each one inherits its parent's cursor
    * again. The frame's cursor is cleared only if it still shows the selection cursor. The toolkit
    * listener is removed at once, while the state reset is queued through StringUtils.invokeLater.
    */
   public void cancel() {
      int state = SelectFromChartMode.counter;
      Iterator iterator = collectChartComponents().iterator();

      while(true) {
         if(iterator.hasNext()) {
            ((Component)iterator.next()).setCursor((Cursor)null);
            if(state != 0) {
               break;
            }

            if(state == 0) {
               continue;
            }
         }

         SelectFromChartMode mode = this;
         if(state == 0) {
            if(mode.frame.getCursor() == this.getSelectionCursor()) {
               mode = this;
               mode.frame.setCursor((Cursor)null);
            }
         } else {
            mode.frame.setCursor((Cursor)null);
         }

         Toolkit.getDefaultToolkit().removeAWTEventListener(this.eventListener);
         StringUtils.invokeLater(new StateReset(this));
         break;
      }

      // When RuntimeSwitches.state is non-zero, counter is set to one more than its value on
      // entry.
      if(RuntimeSwitches.state != 0) {
         ++state;
         SelectFromChartMode.counter = state;
      }

   }

   /**
    * Returns true only while the mode is active and has a listener, and only if the set holds the
    * listener's instrument as the same object. An empty set gives false.
    */
   @Override
   public boolean isSelectingFor(Set<Instrument> instruments) {
      SelectFromChartMode mode = this;
      int state = counter;
      if(state == 0) {
         if(mode.listener == null) {
            return false;
         }

         mode = this;
      }

      boolean selecting = mode.active;
      if(state != 0) {
         return selecting;
      } else {
         if(selecting) {
            Instrument current = this.listener.getInstrument();
            Iterator iterator = instruments.iterator();

            do {
               if(!iterator.hasNext()) {
                  break;
               }

               if((Instrument)iterator.next() == current) {
                  return true;
               }
            } while(state == 0);
         }

         return false;
      }
   }

   /**
    * Logs the date and the click position, and appends ", CANCELED" when no listener is set.
    */
   @Override
   public void onTimeSelected(long time, Point point) {
      int state = SelectFromChartMode.counter;
      StringBuilder builder = (new StringBuilder()).append("Time is selected from chart: ").append(new Date(time));
      String suffix = ", position: ";
      if(state == 0) {
         builder = builder.append(suffix).append(point);
         suffix = this.listener == null ? ", CANCELED" : "";
      }

      StringUtils.log(builder.append(suffix).toString());
      SelectFromChartMode mode = this;
      if(state == 0) {
         if(mode.listener != null) {
            this.listener.timeSelected(time);
         }

         mode = this;
      }

      if(state == 0) {
         if(mode.frame != null) {
            this.frame.toFront();
            // A zero-size rectangle at the click point tells AttentionPointer where to point
            // inside the frame.
            Rectangle area = new Rectangle(point.x, point.y, 0, 0);
            AttentionPointer.show(this.frame, area, HighlightStyle.DEFAULT);
         }

         mode = this;
      }

      // This runs whether or not a listener or frame was present, so choosing a time always ends
      // the mode.
      mode.cancel();
      // When counter is non-zero, RuntimeSwitches.state is incremented.
      if(state != 0) {
         ++RuntimeSwitches.state;
      }

   }

   // accessors for the helper classes of this package
   static void dispatch(SelectFromChartMode mode, AWTEvent event) {
      mode.handleEvent(event);
   }

   static TimeSelectionListener listenerOf(SelectFromChartMode mode) {
      return mode.listener;
   }

   /**
    * Each setter returns the value it stored, so a caller can assign and use it in one expression.
    */
   static boolean setActive(SelectFromChartMode mode, boolean active) {
      mode.active = active;
      return active;
   }

   static Frame setFrame(SelectFromChartMode mode, Frame frame) {
      mode.frame = frame;
      return frame;
   }

   static TimeSelectionListener setListener(SelectFromChartMode mode, TimeSelectionListener listener) {
      mode.listener = listener;
      return listener;
   }
}
