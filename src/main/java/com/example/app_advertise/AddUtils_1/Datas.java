package com.example.app_advertise.AddUtils_1;

/**
 * Set by DialogActivity: exit chosen, or Back pressed in the prompt. The menu finishes on either.
 */
public class Datas {

    public static boolean is_from_dialog_back, is_from_back;

}
