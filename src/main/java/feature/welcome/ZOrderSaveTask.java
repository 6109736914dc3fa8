/*
 * Builds a z-order string from the controller's windows, logs it and saves it to the layout store.
 */
package feature.welcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import feature.desktop.DesktopWindow;

import jclient.ClientContext;

import veldaren.plaf.PlafLogger;

import jutils.StringUtils;
import jutils.TextUtils;

import obtator.jclient.TradingWindow;

class ZOrderSaveTask implements Runnable {
    final WelcomeController controller;

    ZOrderSaveTask(WelcomeController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        List<String> winList = new ArrayList();
        List<String> modelessList = new ArrayList<String>();
        for (TradingWindow txw : (Set<TradingWindow>) WelcomeController.getWindows(controller)) {
            // Windows hosted inside another window are skipped; only top-level windows are named.
            if (txw.getHostWindow() != null) {
                continue;
            }
            // Desktop windows contribute their layout name; all others use the controller's name
            // lookup.
            String winName = txw instanceof DesktopWindow ? ((DesktopWindow) txw).getLayoutName() : WelcomeController.getWindowName(txw);
            boolean modeless = txw instanceof ModelessWindow;
            // Modeless windows go after the others, e.g. A, M, B with M modeless give join(A,B),
            // then a comma, then M; with no modeless windows no comma is added.
            if (modeless) {
                modelessList.add(winName);
            } else {
                winList.add(winName);
            }
        }
        String winString = StringUtils.join(winList);
        String modelessSring = StringUtils.join(modelessList);
        if (modelessSring.length() > 0) {
            winString = TextUtils.concat(new String[]{winString, ",", modelessSring});
        }
        PlafLogger.getInstance().log(false, new Object[]{"saving z-order: ", winString});
        ClientContext.getInstance().layoutStore().setZOrder(winString);

    }

}
