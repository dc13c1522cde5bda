/*
 * Lists the media played on one stream. It reads a LastPlayedInfo and the player name from its
 * arguments, sets the activity title to the playback title for that player, and shows one list row
 * per media item.
 */
package com.zaldefen.mvision.headlesssetup.playerdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zaldefen.mvision.headlesssetup.R;
import com.zaldefen.mvision.headlesssetup.TimeFormatter;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.LastPlayedInfo;
import com.zaldefen.mvision.headlesssetup.mvisionapi.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class PlaybackStreamFragment extends Fragment {

    /**
     * Builds one label per media item, in input order: the file name, a newline, then the start
     * date from TimeFormatter.formatDate. Each row therefore shows two lines. An empty list gives
     * an empty list view.
     */
    private List<String> toStreamLabels(List<MediaInfo> medias) {
        List<String> result = new ArrayList<>();
        for (final MediaInfo mediaInfo : medias) {
            result.add(mediaInfo.getFileName() + '\n' + TimeFormatter.formatDate(mediaInfo.getStartDate()));
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_playback_stream, null);

        String playerName = getArguments().getString("playerName");
        getActivity().setTitle(getString(R.string.playback_title, playerName));

        // Must be the LastPlayedInfo that PlaybackLogsFragment stored under "last_played_info".
        LastPlayedInfo stream = (LastPlayedInfo) getArguments().getSerializable("last_played_info");
        ListView listView = (ListView) layout.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_list_item_1, toStreamLabels(stream.getMedias())));

        return layout;
    }
}
