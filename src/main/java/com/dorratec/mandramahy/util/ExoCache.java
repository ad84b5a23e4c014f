/*
 * Builds ExoPlayer progressive media sources that read through a shared on-disk cache. The first
 * getMediaSource call runs init, which creates a SimpleCache in an "exo_cache" folder under the
 * app cache directory and wraps an HTTP data source in a CacheDataSource factory. Later calls
 * reuse that factory, so every source shares one cache.
 */
package com.dorratec.mandramahy.util;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public class ExoCache {

    // 缓存管理器（建议作为单例）
    private static CacheDataSource.Factory cacheDataSourceFactory;

    private static void init(Context context) {
        // 1. 配置缓存目录（位于应用私有存储）
        File cacheDir = new File(context.getCacheDir(), "exo_cache");

        // 2. 初始化缓存实例（缓存策略：500MB + LRU淘汰）
        SimpleCache cache = new SimpleCache(cacheDir,
                new LeastRecentlyUsedCacheEvictor(500 * 1024 * 1024));

        // 3. 构建带缓存的数据源工厂
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("ExoPlayer-Cache-Drama");


        cacheDataSourceFactory  = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory);

    }

    public static ProgressiveMediaSource getMediaSource(Context context, String url) {
        // The null check makes init run only while no factory exists, so one SimpleCache is opened
        // on this directory per process.
        if(cacheDataSourceFactory == null){
            init(context);
        }
        // 4. 创建带缓存的媒体源
        return new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(url));
    }
}
