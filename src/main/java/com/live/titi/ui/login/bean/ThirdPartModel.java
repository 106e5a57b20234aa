package com.live.titi.ui.login.bean;

/**
 * Third-party login holder; LoginActivity keeps one but never fills it.
 */
public class ThirdPartModel {
}
