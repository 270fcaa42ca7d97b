/*
 * Runnable that copies the food view's current progress value into its progress bar, reading both
 * through MaterialFoodView's static accessors.
 */
package unnamed;

import com.cjj.MaterialFoodView;

public class FoodProgressTask  implements Runnable{

    public FoodProgressTask(MaterialFoodView foodView) {
        this.foodView=foodView;
    }

    final MaterialFoodView foodView;

    @Override
    public void run() {
        MaterialFoodView.getProgressBar(foodView).setProgress(MaterialFoodView.getProgress(foodView));
    }
}
