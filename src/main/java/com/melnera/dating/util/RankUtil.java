/*
 * Maps a rank level to its badge drawable: levels 0 to 4 each pick a badge, while null and any
 * other value fall back to the silver badge that level 3 also uses.
 */
package com.melnera.dating.util;

import com.melnera.dating.R;

public class RankUtil {

    public static int getRankImage(Integer level) {
        if (level == null) {
            return R.drawable.rank_silver;
        }
        switch (level) {
            case 0:
                return R.drawable.rank_s_diamond;
            case 1:
                return R.drawable.rank_diamond;
            case 2:
                return R.drawable.rank_gold;
            case 3:
                return R.drawable.rank_silver;
            case 4:
                return R.drawable.rank_s_vip;
            default:
                return R.drawable.rank_silver;
        }
    }

}
