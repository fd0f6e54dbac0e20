#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the numeric id holders.

Every id of ViewIds and material_drawer IdRes is pinned (and declared in ids.xml); a layout, anim,
raw, colour, dimen, array or menu of the other holders is pinned when it exists, in src/main/res or
in an unpacked AAR's res under BUILD/aar (aapt refuses a public name that nothing defines).
build/aapt.sh runs it before aapt: python3 build/pin.py BUILD
"""
import glob
import os
import re
import sys

J = 'src/main/java/com/'
HOLDERS = {'id': ['tallatix/ViewIds', 'heinrichreimersoftware/material_drawer/IdRes'],
           'layout': ['tallatix/LayoutIds', 'heinrichreimersoftware/material_drawer/LayoutRes'],
           'anim': ['tallatix/AnimResources'], 'raw': ['tallatix/RawResourceIds'],
           'color': ['heinrichreimersoftware/material_drawer/ColorRes'],
           'dimen': ['heinrichreimersoftware/material_drawer/DimenRes'],
           'array': ['tallatix/ArrayResources'], 'menu': ['tallatix/MenuIds']}
KINDS = {'color': 'color', 'dimen': 'dimen', 'array': 'array', 'string-array': 'array', 'integer-array': 'array'}


def fields(path):
    # Values are given in the declaration or assigned in a static block.
    text = re.sub(r'/\*.*?\*/|//[^\n]*', '', open(J + path + '.java').read(), flags=re.S)
    return re.findall(r'\b(\w+)\s*=\s*(\d+)\s*;', text)


def existing(build):
    dirs = ['src/main/res'] + glob.glob(os.path.join(build, 'aar', '*', 'res'))
    have = {}
    for d in dirs:
        for f in glob.glob(os.path.join(d, '*', '*')):
            kind = os.path.basename(os.path.dirname(f)).split('-')[0]
            if kind == 'values':
                for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*)>', open(f, encoding='utf-8').read()):
                    name = re.search(r'\bname="(\w+)"', attrs)
                    kind = re.search(r'\btype="(\w+)"', attrs) if tag == 'item' else None
                    t = kind.group(1) if kind else KINDS.get(tag)
                    if name and t:
                        have.setdefault(t, set()).add(name.group(1))
            else:
                have.setdefault(kind, set()).add(os.path.basename(f).split('.')[0])
    return have


def main():
    have = existing(sys.argv[1] if len(sys.argv) > 1 else 'target')
    pub, ids = [], set()
    for t, holders in HOLDERS.items():
        seen = {}
        for h in holders:
            for name, value in fields(h):
                seen[name] = int(value)
        for name, value in sorted(seen.items(), key=lambda e: e[1]):
            if t == 'id':
                ids.add(name)
            elif name not in have.get(t, ()):
                continue
            pub.append('    <public type="%s" name="%s" id="0x%08x"/>' % (t, name, value))
    write('src/main/res/values/public.xml', pub)
    write('src/main/res/values/ids.xml', ['    <item type="id" name="%s"/>' % n for n in sorted(ids)])


def write(path, lines):
    text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines)
    old = open(path).read() if os.path.exists(path) else None
    if text != old:
        with open(path, 'w') as f:
            f.write(text)


main()
