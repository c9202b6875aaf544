/*
 * Shows the channels of one category in a two-column grid. onCreate reads an int "type" from the
 * launching intent's extras, copies the rows DbHelper returns for that type into allChannelAgents,
 * and hands that list to a ChannelAgentsAdapter.
 */
package com.syrotia.pakistantv.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrotia.pakistantv.Adapters.ChannelAgentsAdapter;
import com.syrotia.pakistantv.Models.ChannelAgent;
import com.syrotia.pakistantv.R;
import com.syrotia.pakistantv.Utils.AppUtils;
import com.syrotia.pakistantv.db.DbHelper;

import java.util.ArrayList;

public class AllChannelsActivity extends AppCompatActivity {
    DbHelper dbHelper;
    RecyclerView recyclerChannels;
    /**
     * Category key passed to DbHelper.getChannels. It stays at the sports value when the intent
     * has no extras, but extras without a "type" key give 0 through Bundle.getInt.
     */
    int type = AppUtils.SPORTS_CHANNEL;
    ArrayList<ChannelAgent> allChannelAgents = new ArrayList<>();
    ChannelAgentsAdapter channelAgentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_channels);
        dbHelper = new DbHelper(this);
        recyclerChannels = findViewById(R.id.recyclerChannels);
        recyclerChannels.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerChannels.setLayoutManager(gridLayoutManager);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getInt("type");
        }

        allChannelAgents.clear();
        // The bound and each element both come from fresh getChannels(type) calls, and the rows
        // are copied into the field list that the adapter keeps.
        for (int i=0; i<dbHelper.getChannels(type).size();i++) allChannelAgents.add(dbHelper.getChannels(type).get(i));

        channelAgentsAdapter = new ChannelAgentsAdapter(this, allChannelAgents,this);
        channelAgentsAdapter.setActivity(AllChannelsActivity.this);
        recyclerChannels.setAdapter(channelAgentsAdapter);
    }
}
