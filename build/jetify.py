#!/usr/bin/env python3
"""Jetify class files in place: rewrite support-library class names to their AndroidX names in each
class file's constant pool (the only place a class refers to other classes by name). For library
classes built against the old support library (rxlifecycle2's components) so they link against the
AndroidX classes on the class path. Usage: jetify.py <class files...>"""
import struct, sys

MAP = [
    ("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
    ("android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment"),
    ("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
    ("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/annotation/", "androidx/annotation/"),
    # ARouter's navigation
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
    # SmartRefreshLayout's kernel
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
]
# bytes taken by each constant-pool tag after the tag byte (1 = Utf8 is handled apart)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i, changed = 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            t = s
            for old, new in MAP:
                t = t.replace(old.encode(), new.encode())
            changed |= t != s
            out += bytes([1]) + struct.pack(">H", len(t)) + t
            pos += 3 + n
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):  # long and double take two slots
                i += 1
        i += 1
    out += data[pos:]
    return bytes(out) if changed else None


for path in sys.argv[1:]:
    with open(path, "rb") as f:
        result = jetify(f.read())
    if result is not None:
        with open(path, "wb") as f:
            f.write(result)
