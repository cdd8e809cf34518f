package cn.soltevel.autochat.manager;

/**
 * The video player that is playing (MyApplication.VideoPlaying). Only its type is used: no screen plays videos.
 */
public class JCVideoPlayerStandard {
}
