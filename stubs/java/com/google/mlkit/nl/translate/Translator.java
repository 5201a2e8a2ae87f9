// Stands in for ML Kit's on-device Translator: needs both models "downloaded", translates with the stand-in word table.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

import java.util.Set;

import stubserver.WordTable;

/**
 * Translates through a small word table and downloads nothing, unlike ML Kit's on-device model,
 * and close releases nothing here.
 */
public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        RemoteModelManager manager = RemoteModelManager.getInstance();
        manager.download(new TranslateRemoteModel.Builder(options.source).build(), new DownloadConditions.Builder().build());
        manager.download(new TranslateRemoteModel.Builder(options.target).build(), new DownloadConditions.Builder().build());
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        Set<TranslateRemoteModel> models = RemoteModelManager.getInstance()
                .getDownloadedModels(TranslateRemoteModel.class).getResult();
        if (!models.contains(new TranslateRemoteModel.Builder(options.source).build())
                || !models.contains(new TranslateRemoteModel.Builder(options.target).build())) {
            return Tasks.forException(new IllegalStateException("Translation model is not downloaded"));
        }
        return Tasks.forResult(WordTable.translate(options.source, options.target, text));
    }

    public void close() {
    }
}
