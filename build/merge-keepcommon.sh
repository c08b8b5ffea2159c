#!/bin/bash
# git merge driver for build/compile-excludes.txt: both sides only delete lines, so keep what both still hold.
#   git config merge.keepcommon.driver 'bash build/merge-keepcommon.sh %O %A %B'
O=$1 A=$2 B=$3
awk 'NR==FNR{b[$0]=1; next} ($0 in b) || /^#/' "$B" "$A" > "$A.tmp" && mv "$A.tmp" "$A"
