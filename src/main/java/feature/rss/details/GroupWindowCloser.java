/*
 * Responds to group changes for a news content holder. It finds the window containing the holder's
 * owner component, and if any changed member lives in a different window it disposes the holder.
 * Otherwise it shows the stored article in the holder.
 */
package feature.rss.details;

import java.awt.Component;
import java.awt.Window;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.SwingUtilities;

class GroupWindowCloser implements feature.group.GroupChangeListener {
    GroupWindowCloser(NewsreadContentHolder holder, feature.mt.shared.reuters.ReutersArticle article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onGroupsChanged(feature.group.GroupManager manager, Collection<feature.group.GroupMember> members) {
        boolean flag = NewsreadContentHolder.alternateFlow;
        Object owner = NewsreadContentHolder.getOwner(this.holder);
        Window ownerWindow;
        if (flag) {
            ownerWindow = SwingUtilities.getWindowAncestor((Component) owner);
        } else if (!(owner instanceof Component)) {
            // A non-component owner yields a null window, so any member whose window is non-null
            // counts as another window and disposes the holder.
            ownerWindow = null;
        } else {
            owner = NewsreadContentHolder.getOwner(this.holder);
            ownerWindow = SwingUtilities.getWindowAncestor((Component) owner);
        }

        boolean otherWindow = false;
        // An empty member collection leaves otherWindow false, so the article is shown.
        Iterator<feature.group.GroupMember> iterator = members.iterator();

        while (iterator.hasNext()) {
            feature.group.GroupMember member = iterator.next();
            // With alternateFlow set, the loop stops before any comparison, so the article is
            // shown without disposing.
            if (flag) {
                break;
            }

            // a member in another window means the content no longer belongs here
            if (member.getWindow() != ownerWindow) {
                otherWindow = true;
                break;
            }
        }

        if (otherWindow) {
            this.holder.dispose();
            if (!flag) {
                return;
            }
        }

        this.holder.showArticle(this.article);
    }

    final feature.mt.shared.reuters.ReutersArticle article;
    final NewsreadContentHolder holder;
}
