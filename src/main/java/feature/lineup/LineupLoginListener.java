package feature.lineup;

/**
 * Shows the new user's name in the lineup's footer after a sign-in.
 */
class LineupLoginListener implements jclient.login.LoginListener {

    final DailyLineupPanel panel;

    LineupLoginListener(DailyLineupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLogin(String username) {
        // The title is refreshed from the panel on each sign-in.
        DailyLineupPanel.refreshTitle(panel);
    }
}
