#!/usr/bin/env python3
"""Writes an R.java for every package the compiled sources read R from, besides the app's own.

usage: r-packages.py <R.txt> <res dir> <out dir> <app package> <source dir> ...
A package needs an R when one of its files imports `<pkg>.R`, or uses `R.<type>.` without
importing an R (then it is the file's own package). Each R holds the symbols defined in
src/main/res (not the libraries'), with the final ids of the merged table in R.txt.
"""
import os, re, sys
from pathlib import Path

rtxt, res, out, app = sys.argv[1:5]
srcs = sys.argv[5:]

# 1. the app's own symbols: (type, name) pairs defined in src/main/res
own = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals',
              'style': 'style', 'attr': 'attr', 'fraction': 'fraction', 'drawable': 'drawable'}
for d in sorted(Path(res).iterdir()) if Path(res).is_dir() else []:
    kind = d.name.split('-')[0]
    for f in d.iterdir():
        text = f.read_text(errors='replace') if f.suffix == '.xml' else ''
        for m in re.finditer(r'@\+id/([A-Za-z0-9_.]+)', text):
            own.add(('id', m.group(1).replace('.', '_')))
        if kind != 'values':
            own.add((kind, f.name.split('.')[0]))
            continue
        for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"([^>]*)>', text):
            tag, name, rest = m.group(1), m.group(2), m.group(0)
            if tag == 'item':
                t = re.search(r'type="(\w+)"', rest)
                if t:
                    own.add((t.group(1), name.replace('.', '_')))
            elif tag == 'declare-styleable':
                own.add(('styleable', name))
                start = m.end()
                body = text[start:text.find('</declare-styleable>', start)]
                for a in re.findall(r'<attr\s[^>]*?name="([^"]+)"', body):
                    own.add(('styleable', f'{name}_{a.replace(":", "_")}'))
                    if ':' not in a:
                        own.add(('attr', a))
            elif tag in VALUE_TAGS and not name.startswith('android:'):
                own.add((VALUE_TAGS[tag], name.replace('.', '_')))

# 2. the packages that read R
pkgs = set()
for s in srcs:
    for p in Path(s).rglob('*'):
        if p.suffix not in ('.kt', '.java'):
            continue
        text = p.read_text(errors='replace')
        imported = re.findall(r'^import\s+([\w.]+)\.R\b\s*;?\s*$', text, re.M)
        pkgs.update(imported)
        if not imported and re.search(r'(?<![\w.])R\.(\w+)\.', text):
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            if m:
                pkgs.add(m.group(1))
pkgs.discard(app)
pkgs = {p for p in pkgs if not p.startswith('android')}

# 3. write them
rows = {}
for line in open(rtxt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    if (typ, name) in own:
        rows.setdefault(typ, []).append(f'    public static final {kind} {name} = {value};\n')
for pkg in sorted(pkgs):
    d = Path(out, *pkg.split('.'))
    if (d / 'R.java').exists():          # a library's R (from its R.txt) is already there
        continue
    d.mkdir(parents=True, exist_ok=True)
    with open(d / 'R.java', 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for typ in sorted(rows):
            f.write(f'  public static final class {typ} {{\n{"".join(rows[typ])}  }}\n')
        f.write('}\n')
print(f'R classes for {len(pkgs)} packages, {sum(map(len, rows.values()))} app symbols each')
