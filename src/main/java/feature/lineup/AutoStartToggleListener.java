/*
 * Clicking the link flips the Daily Lineup auto-start setting and rewrites the link text to match,
 * while hovering turns the link white and leaving turns it gray. All state lives in the owning
 * panel's config and label, which are reached through static accessors on DailyLineupPanel.
 */
package feature.lineup;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Toggle auto-start when link is clicked
 */
class AutoStartToggleListener extends feature.ui.HoverMouseAdapter{

    final DailyLineupPanel owner;

    AutoStartToggleListener(DailyLineupPanel owner){
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        boolean hint = DailyLineupPanel.lineupConfigOf(owner).getAutoStart();
        if(hint){
            // Turning auto-start off needs confirmation
            Window win = SwingUtilities.getWindowAncestor(owner);
            // Only switching from on to off asks the user; declining returns here and leaves both
            // the setting and the link text unchanged.
            if(!feature.messages.Confirmations.DISABLE_AUTO_START.confirm(win)){
                return;
            }
        }
        DailyLineupPanel.lineupConfigOf(owner).setAutoStart(!hint);
        // The text is built from the setting re-read after the write, so the label always shows
        // the value that was stored.
        DailyLineupPanel.getLinkLabel(owner).setText(DailyLineupPanel.linkTextFor(owner, DailyLineupPanel.lineupConfigOf(owner).getAutoStart()));
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        DailyLineupPanel.getLinkLabel(owner).setForeground(Color.white);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        DailyLineupPanel.getLinkLabel(owner).setForeground(Color.gray);
    }
}
