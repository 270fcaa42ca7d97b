/*
 * Feeds an ExpandableListView, with channels as groups and each channel's articles as children.
 * Group and child ids are their positions. Group rows show the channel name, and child rows show
 * the article title and author. The channel list is kept by reference, so the adapter reads
 * whatever the caller's list holds at draw time.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tortalio.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可扩展列表的适配器
 * */
public class ChapterExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Replaced by the constructor's argument, which may be null; getGroupCount treats null as zero
     * groups.
     */
    private List<ChannelData> groups = new ArrayList<>();// 列表当前展示的数据
    private Context context;

    public ChapterExpandableAdapter(List<ChannelData> data, Context context) {
        super();
        this.groups = data;
        this.context = context;
    }

    // 获得指定组位置的子列表项
    public Article getArticle(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException for a position outside the lists. For group 1, child 2,
        // it returns the third article of the second channel.
        return groups.get(groupPosition).getArticles().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getArticle(groupPosition,childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a new row on each call instead of reusing convertView.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_child_layout, null);

        TextView child_name = (TextView) view.findViewById(R.id.tv_Name);
        TextView child_author = (TextView) view.findViewById(R.id.tv_author);
        child_name.setText(getArticle(groupPosition, childPosition).getTitle());
        child_author.setText(getArticle(groupPosition, childPosition).getAuthor());

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null channel entry counts as zero children, while a channel with 5 articles yields 5.
        return groups.get(groupPosition) == null ? 0 : groups.get(groupPosition).getArticles().size();
    }

    public ChannelData getChannel(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getChannel(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_group_layout, null);
        TextView group_text = (TextView) view.findViewById(R.id.tv_title);
        String groupName=groups.get(groupPosition).getChannelName();
        group_text.setText(groupName);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // The ids equal positions, so they stay stable only while the list order does not change.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
