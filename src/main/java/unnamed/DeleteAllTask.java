package unnamed;

/**
 * Runs one of several tasks on its target, chosen by kind. Kind 3 deletes all of the logged-in
 * user's records of a repository.
 */
public final class DeleteAllTask implements Runnable {
    public final int kind;

    public final Object target;

    public DeleteAllTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((BaseRepository) this.target).dao.deleteAllByUser(AppConfig.getCurrentUserId());
                return;
            case 22: {
                // MainActivity, once the bottom bar is laid out: a start intent asking for the
                // Mine tab opens it (later intents go through onNewIntent).
                com.gd.beapulse.MainActivity mainActivity = (com.gd.beapulse.MainActivity) this.target;
                if (mainActivity.getIntent().getBooleanExtra("EXTRA_SWITCH_TO_MINE", false)) {
                    mainActivity.showFragment("MineFragment");
                    mainActivity.binding.bottomNav.setSelectedItemId(com.gd.beapulse.R.id.nav_mine);
                }
                return;
            }
            default:
                return;
        }
    }
}
