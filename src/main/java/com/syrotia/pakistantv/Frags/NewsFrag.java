/*
 * Builds a two-column grid of news channels read from DbHelper. The list filled in onCreateView is
 * shared by the adapter and the span lookup. Because the lookup reads that same list by position,
 * any null entry in it becomes a full-width row.
 */
package com.syrotia.pakistantv.Frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.pakistantv.Adapters.ChannelAgentsAdapter;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AppUtils;
import com.syrotia.pakistantv.db.DbHelper;

import java.util.ArrayList;

public class NewsFrag extends Fragment {
    DbHelper dbHelper;
    ChannelAgentsAdapter channelAgentsAdapter;
    RecyclerView recyclerNews;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_news, container, false);
        dbHelper = new DbHelper(getContext());
        recyclerNews = view.findViewById(R.id.recyclerNews);

        recyclerNews.setHasFixedSize(true);



        // The span lookup below captures this list and indexes it by the adapter position it is
        // given.
        ArrayList<ChannelAgent> channelAgents = new ArrayList<>();


        // Copies the category 1 rows into the list the adapter shows; null entries are kept.
        for (int i=0;i<dbHelper.getChannels(AppUtils.NEWS_CHANNEL).size();i++) {
            channelAgents.add(dbHelper.getChannels(AppUtils.NEWS_CHANNEL).get(i));
        }





        channelAgentsAdapter = new ChannelAgentsAdapter(getContext(), channelAgents, getActivity());

        channelAgentsAdapter.setActivity(getActivity());

 // Two spans per row. For example, with the list [A, null, B, C], A takes one span on row one;
 // null needs two, does not fit, and moves down to fill row two; B and C then share row three.
 GridLayoutManager gman = new GridLayoutManager(getContext(),2);

        // A null entry takes the full row width
        gman.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // A position past the end of the list would throw here, so the lookup depends on
                // the adapter reporting the same item count as this list.
                if(channelAgents.get(i)==null){
                    return 2;
                }
                return 1;
            }
        });

        recyclerNews.setLayoutManager(gman);

        // Attaching the adapter triggers the first layout pass, which calls getSpanSize for each
        // visible position.
        recyclerNews.setAdapter(channelAgentsAdapter);



        return view;
    }
}
