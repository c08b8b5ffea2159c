package com.luwei.recyclerview.adapter.multitype;

import java.util.ArrayList;

/** The items of a list of several item types. */
public class Items extends ArrayList<Object> {
}
