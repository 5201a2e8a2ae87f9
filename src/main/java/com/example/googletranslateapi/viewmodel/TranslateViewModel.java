/*
 * Backs an on-device translation screen with LiveData. The screen writes the language pair and the
 * text, and the mediator reruns translate on every change, so nothing calls translate directly.
 * Each run builds a short-lived translator, downloads its model if needed, translates and closes
 * it. Downloads, deletions and every finished translation re-read the device's models into
 * availableModels, which drives the download and delete icons.
 */
package com.example.googletranslateapi.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Translates sourceText from sourceLang to targetLang on the device whenever one of them changes,
 * downloading the models first if needed. availableModels holds the codes of the downloaded models.
 */
public class TranslateViewModel extends AndroidViewModel {
    private final RemoteModelManager modelManager = RemoteModelManager.getInstance();
    private final MutableLiveData<Language> sourceLang = new MutableLiveData<>();
    private final MutableLiveData<Language> targetLang = new MutableLiveData<>();
    private final MutableLiveData<String> sourceText = new MutableLiveData<>();
    /**
     * Holds the latest outcome. A result of "" means the pair or the text was missing.
     */
    private final MediatorLiveData<ResultOrError> translatedText = new MediatorLiveData<>();
    /**
     * Stays null until the first model query returns.
     */
    private final MutableLiveData<List<String>> availableModels = new MutableLiveData<>();

    public TranslateViewModel(@NonNull Application application) {
        super(application);
        // One listener serves every translation run and turns its outcome into either a result or
        // an error.
        final OnCompleteListener<String> processTranslation = task -> {
            if (task.isSuccessful()) {
                translatedText.setValue(new ResultOrError(task.getResult(), null));
            } else {
                translatedText.setValue(new ResultOrError(null, task.getException()));
            }
            // A translation may have downloaded models.
            fetchDownloadedModels();
        };
        // One observer serves all three sources. Any single change starts a full translation using
        // the current values of all three.
        Observer<Object> retranslate = ignored -> translate().addOnCompleteListener(processTranslation);
        // A MediatorLiveData observes its sources only while it is observed itself, so nothing is
        // translated until the screen observes translatedText.
        translatedText.addSource(sourceText, retranslate);
        translatedText.addSource(sourceLang, retranslate);
        translatedText.addSource(targetLang, retranslate);
        // Seeds availableModels as soon as the ViewModel is created.
        fetchDownloadedModels();
    }

    public MutableLiveData<Language> getSourceLang() {
        return sourceLang;
    }

    public MutableLiveData<Language> getTargetLang() {
        return targetLang;
    }

    public MutableLiveData<String> getSourceText() {
        return sourceText;
    }

    public MediatorLiveData<ResultOrError> getTranslatedText() {
        return translatedText;
    }

    public MutableLiveData<List<String>> getAvailableModels() {
        return availableModels;
    }

    /**
     * Builds one Language for each code that ML Kit supports, in the order getAllLanguages returns
     * them.
     */
    public List<Language> getAvailableLanguages() {
        List<Language> languages = new ArrayList<>();
        for (String code : TranslateLanguage.getAllLanguages()) {
            languages.add(new Language(code));
        }
        return languages;
    }

    public void downloadLanguage(Language language) {
        // Default DownloadConditions set no requirement such as Wi-Fi only. On completion, whether
        // it succeeded or failed, the model list is re-read.
        modelManager.download(new TranslateRemoteModel.Builder(language.getCode()).build(),
                new DownloadConditions.Builder().build())
                .addOnCompleteListener(task -> fetchDownloadedModels());
    }

    public void deleteLanguage(Language language) {
        // The model list is re-read after the deletion finishes, whether or not it succeeded.
        modelManager.deleteDownloadedModel(new TranslateRemoteModel.Builder(language.getCode()).build())
                .addOnCompleteListener(task -> fetchDownloadedModels());
    }

    private Task<String> translate() {
        final String text = sourceText.getValue();
        Language source = sourceLang.getValue();
        Language target = targetLang.getValue();
        // For example, with no target chosen yet the task completes at once with "", so the
        // listener still posts a result.
        if (source == null || target == null || text == null || text.isEmpty()) {
            return Tasks.forResult("");
        }
        // A new translator per run, built for the pair as it stands at this moment.
        final Translator translator = Translation.getClient(new TranslatorOptions.Builder()
                .setSourceLanguage(source.getCode())
                .setTargetLanguage(target.getCode())
                .build());
        // Translation runs only if the download succeeded; otherwise the download's exception
        // becomes the task's failure. The translator is closed once the chain completes, whatever
        // the outcome.
        return translator.downloadModelIfNeeded()
                .continueWithTask(task -> task.isSuccessful()
                        ? translator.translate(text) : Tasks.<String>forException(task.getException()))
                .addOnCompleteListener(task -> translator.close());
    }

    private void fetchDownloadedModels() {
        // No failure listener is attached, so a failed query leaves the previous list in place.
        modelManager.getDownloadedModels(TranslateRemoteModel.class).addOnSuccessListener(models -> {
            List<String> codes = new ArrayList<>();
            for (TranslateRemoteModel model : models) {
                // Stores plain language codes, the same form Language.getCode returns, so the
                // adapter can test membership directly.
                codes.add(model.getLanguage());
            }
            availableModels.setValue(codes);
        });
    }

    /**
     * A language by its code; it shows as its display name.
     */
    public static class Language {
        /**
         * An ML Kit language code such as "hi".
         */
        private final String code;

        public Language(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            // The name is in the device's default locale, for example "Hindi" for "hi" on an
            // English-language device.
            return new Locale(code).getDisplayName();
        }

        @Override
        public String toString() {
            return getDisplayName();
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses the code alone, matching hashCode, so two instances for the same code
            // are treated as equal in lists and sets.
            return o instanceof Language && ((Language) o).code.equals(code);
        }

        @Override
        public int hashCode() {
            return code.hashCode();
        }
    }

    /**
     * The constructor's listener sets only one field: result on success, or error on failure.
     */
    public static class ResultOrError {
        public final String result;
        public final Exception error;

        ResultOrError(String result, Exception error) {
            this.result = result;
            this.error = error;
        }
    }
}
