package com.calvolix.sara789.Activity.DehliGames;

import com.calvolix.sara789.Activity.CommonActivitie.GameCategory;

/**
 * The games of a Delhi market: the same screen as GameCategory.
 */
public class DehliGameCategory extends GameCategory {
}
