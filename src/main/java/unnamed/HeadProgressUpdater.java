/*
 * Runnable that, when run, copies the head view's current progress value onto its progress bar
 * through MaterialHeadView's static accessors.
 */
package unnamed;

import com.cjj.MaterialHeadView;

public class HeadProgressUpdater implements Runnable {

  final MaterialHeadView headView;

  public HeadProgressUpdater(MaterialHeadView headView) {
    this.headView = headView;
  }

  @Override
  public void run() {
    MaterialHeadView.getProgressBar(headView).setProgress(MaterialHeadView.getProgress(headView));
  }
}
