package feature.rss.details;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jutils.StringUtils;

import trader.common.tag.Labels;

class CopyLinkAction extends trader.action.ToolbarAction {
    CopyLinkAction(NewsreadFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    /**
     * Copies the link made from the frame's source id and article id to the clipboard; nothing
     * happens when the frame has no link or the URL is blank.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        boolean flag = NewsreadContentHolder.alternateFlow;
        if (!flag) {
            if (!NewsreadFrame.hasLink(this.frame)) {
                return;
            }
        }

        String url = feature.rss.RssSupport.buildUrl(NewsreadFrame.getSource(this.frame).getId(), NewsreadFrame.getContent(this.frame).getArticle().getId());
        if (!flag && !StringUtils.isNotBlank(url)) {
            return;
        }

        java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(url), null);
    }

    /**
     * Builds the button once and caches it on the frame; the enabled state is fixed by whether the
     * frame had a link at that time.
     */
    @Override
    public JButton getButton() {
        JButton button = NewsreadFrame.getCopyButton(this.frame);
        if (!NewsreadContentHolder.alternateFlow) {
            // the button is created lazily and cached on the frame
            if (button == null) {
                NewsreadFrame.setCopyButton(this.frame, super.getButton());
                NewsreadFrame.getCopyButton(this.frame).setToolTipText(Labels.COPY_LINK.getText());
                NewsreadFrame.getCopyButton(this.frame).setEnabled(NewsreadFrame.hasLink(this.frame));
            }

            button = NewsreadFrame.getCopyButton(this.frame);
        }

        return button;
    }

    final NewsreadFrame frame;
}
