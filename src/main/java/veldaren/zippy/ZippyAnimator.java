/*
 * Animates one active panel of a group. Each step sets that panel's progress. When opening, it
 * also caps every other panel's progress at one minus that amount, then refreshes the group and
 * revalidates the enclosing sidecar panel. On finish, the active panel gets its final state, and
 * opening also collapses all other panels.
 */
package veldaren.zippy;

import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarPanel;

import jutils.thread.Animation;

import trader.common.ComponentUtil;

public class ZippyAnimator extends Animation<ZippyGroup> {

  public void setActivePanel(Zippy<?> activePanel) {
    this.activePanel = activePanel;
  }

  private Zippy<?> activePanel;

  public ZippyAnimator(ZippyGroup anim) {
    super(anim, 10, 25);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The first frame starts from the state being left: 1 when playing reversed, 0 otherwise.
    animate(isReversed() ? 1 : 0);
  }

  @Override
  protected void onFinish() {
    super.onFinish();
    collapseOthers();
  }

  private void animate(double amount) {
    int guard = ZippyGroup.guard;
    if (guard == 0) {
        if (activePanel == null) {
          return;
        }
    }
    activePanel.setProgress(amount);
    if (guard == 0) {
      if (!isReversed()) {
        for (Zippy<?> p : (getTarget()).getPanels()) {
          if (guard == 0) {
            if (p != activePanel) {
              // Example: at amount 0.3 the others are capped at 0.7, and a panel already at 0.5
              // keeps its value.
              if (p.getProgress() > 1 - amount) {
                p.setProgress(1 - amount);
              }
            }
          }
        }
      }
    }
    ComponentUtil.refresh((getTarget()));
    SidecarPanel sidecar = (SidecarPanel) SwingUtilities.getAncestorOfClass((Class<SidecarPanel>) SidecarPanel.class, getTarget());
    if (guard == 0) {
      if (sidecar == null) {
        return;
      }
    }
    sidecar.revalidate();
  }

  private void collapseOthers() {
    int guard = ZippyGroup.guard;
    if (guard == 0) {
      if (activePanel == null) {
        return;
      }
    }
    activePanel.setState(isReversed() ? Zippy$ZippyState.COLLAPSED : Zippy$ZippyState.EXPANDED);
    if (guard == 0) {
      if (isReversed()) {
        return;
      }
    }
    for (Zippy<?> p : (getTarget()).getPanels() ) {
      if (guard == 0) {
        if (p != activePanel) {
          p.setState(Zippy$ZippyState.COLLAPSED);
        }
      }
      if (guard != 0) {
        break;
      }
    }
  }

  @Override
  protected void onProgress(double amount) {
    animate(amount);
  }
}
