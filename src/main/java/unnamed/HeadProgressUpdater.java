package unnamed;

import com.cjj.MaterialHeadView;

public class HeadProgressUpdater implements Runnable {

  final MaterialHeadView headView;

  public HeadProgressUpdater(MaterialHeadView headView) {
    this.headView = headView;
  }

  @Override
  public void run() {
    MaterialHeadView.b(headView).setProgress(MaterialHeadView.a(headView));
  }
}
