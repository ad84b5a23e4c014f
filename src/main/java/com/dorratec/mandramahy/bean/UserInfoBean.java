package com.dorratec.mandramahy.bean;

/**
 * The logged-in user. id is the shown and push-alias id, userId names the user's uploads.
 */
public class UserInfoBean {
    private long id;
    private long userId;
    private String nickname;
    private String avatar;
    private int integral;
    private Member member;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIntegral() {
        return integral;
    }

    public Member getMember() {
        return member;
    }

    /**
     * The user's membership: points left and whether VIP is active.
     */
    public static class Member {
        private int points;
        private boolean vip;

        public int getPoints() {
            return points;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
