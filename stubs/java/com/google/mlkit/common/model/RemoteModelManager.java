// Stands in for ML Kit's RemoteModelManager: a "download" is remembered for the process; English is always there.
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Each download finishes at once, ignoring conditions, and only records the model in a
 * process-wide set, where ML Kit fetches it over the network.
 */
public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    private static final RemoteModel ENGLISH = new TranslateRemoteModel.Builder("en").build();
    private static final Set<RemoteModel> DOWNLOADED = new HashSet<>();

    static {
        DOWNLOADED.add(ENGLISH);
    }

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        Set<T> models = new HashSet<>();
        synchronized (DOWNLOADED) {
            for (RemoteModel m : DOWNLOADED) if (type.isInstance(m)) models.add(type.cast(m));
        }
        return Tasks.forResult(models);
    }

    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        synchronized (DOWNLOADED) {
            DOWNLOADED.add(model);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        synchronized (DOWNLOADED) {
            if (!ENGLISH.equals(model)) DOWNLOADED.remove(model);
        }
        return Tasks.forResult(null);
    }
}
