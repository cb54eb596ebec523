package bw.forbooty.beautifulwaist;

/**
 * List of the 30 days of the strong program: the light list, opening ChoiceActivityProffi.
 */
public class Active30DaysProffi extends Active30Days {

    /**
     * The constructor runs before onCreate, so the list already opens the strong day screen.
     */
    public Active30DaysProffi() {
        dayScreen = ChoiceActivityProffi.class;
    }
}
