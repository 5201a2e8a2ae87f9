// Stands in for ML Kit's RemoteModel: base of the downloadable models.
package com.google.mlkit.common.model;

public abstract class RemoteModel {
}
