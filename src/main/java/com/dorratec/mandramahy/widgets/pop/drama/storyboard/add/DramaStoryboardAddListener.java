/*
 * Callback the storyboard-add popup runs after a successful submit, just before it dismisses
 * itself.
 */
package com.dorratec.mandramahy.widgets.pop.drama.storyboard.add;

/**
 * 分镜新增监听
 */
public interface DramaStoryboardAddListener {

    void onAddSuccess();
}
