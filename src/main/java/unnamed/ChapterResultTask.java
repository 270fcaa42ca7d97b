/*
 * On the UI thread, stores the fetched channels in the chapter list activity, binds them to its
 * expandable list through a new ChapterExpandableAdapter, and expands every group.
 */
package unnamed;

import com.tortalio.reader.ChapterListActivity;

class ChapterResultTask implements Runnable {
    final ChapterResultCallback owner;
    final Object obj;

    ChapterResultTask(ChapterResultCallback owner, Object obj) {
        this.owner = owner;
        this.obj = obj;
    }

    @Override
    public void run() {
        ChannelListResponse response = (ChannelListResponse) obj;
        // A response without data or channels leaves the current list untouched.
        if (response.getData() != null && response.getData().getChannels() != null) {
            ChapterListActivity.setChapters(owner.activity, response.getData().getChannels());

            ChapterExpandableAdapter adapter = new ChapterExpandableAdapter(
                    ChapterListActivity.getChapters(owner.activity), owner.activity);

            ChapterListActivity.getChapterList(owner.activity).setAdapter(adapter);

            // Expanding comes after setAdapter, because the groups exist only once the adapter is
            // attached.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                ChapterListActivity.getChapterList(owner.activity).expandGroup(i);
            }
        }
    }
}
