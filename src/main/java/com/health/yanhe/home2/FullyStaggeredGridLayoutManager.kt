package com.health.yanhe.home2

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The health tab's grid: two columns of cards; a card made full-span (promotions, wide cards)
 * takes the whole row.
 */
class FullyStaggeredGridLayoutManager : StaggeredGridLayoutManager(2, VERTICAL)
