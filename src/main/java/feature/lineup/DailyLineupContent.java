package feature.lineup;

import veldaren.wintab.grid.GridConfig;
import veldaren.wintab.grid.WintabGridContent;

public class DailyLineupContent extends WintabGridContent{
    
    /**
     * Создание нового стандартного грида согласно настройкам,
    * используемого в данной вкладке
    */
   @Override
   public void initGrid() {
       super.initGrid();
       GridConfig gridconf = LineupLayout.createConfig();
       // A saved grid config is replaced only when the grid is empty or its id differs from the
       // layout's config.
       if(isGridEmpty() || getGridConfig().getId() != gridconf.getId()) {
           setGridConfig(gridconf);
       }
   }

}
