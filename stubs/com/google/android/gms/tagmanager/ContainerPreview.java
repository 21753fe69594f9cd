// Stand-in for Play Services' Tag Manager preview state (not served): nothing here starts a
// preview, so the mode stays NONE.
package com.google.android.gms.tagmanager;

final class ContainerPreview {
    private static final ContainerPreview INSTANCE = new ContainerPreview();

    static ContainerPreview getInstance() {
        return INSTANCE;
    }

    PreviewMode getPreviewMode() {
        return PreviewMode.NONE;
    }

    enum PreviewMode {
        NONE, CONTAINER_DEBUG
    }
}
