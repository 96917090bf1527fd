package app.core.common.comparator;

import com.alrara.mydream11.bean.PlayerPersonInfoNew;

import java.util.Comparator;

/**
 * Orders a player's match history by start time, latest match first.
 */
public class PlayerStatsNewComparator implements Comparator<PlayerPersonInfoNew.PlayerPersonStats> {

    @Override
    public int compare(PlayerPersonInfoNew.PlayerPersonStats o1, PlayerPersonInfoNew.PlayerPersonStats o2) {
        return Long.compare(o2.getStart_time(), o1.getStart_time());
    }
}
