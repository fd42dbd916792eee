#!/usr/bin/env python3
"""Writes build/left-out.txt from compile logs: every file of src/main/java that has an error in the
logs, every file named in build/stays-out.txt, and every file that uses (transitively) one of those.
Usage: python3 build/left_out.py LOG... (logs of `mvn -Dall compile` and of the plain builds after it;
repeat with each new log until the plain build passes)."""
import collections, os, re, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
root = os.path.join(top, 'src/main/java')
stays = [l.strip() for l in open(os.path.join(top, 'build/stays-out.txt')) if l.strip()]
kt_decl = re.compile(r'^(?:[ \t]*@[\w.]+(?:\([^)]*\))?\s*)*(?:(?:public|private|internal|protected|open|abstract|sealed|data|'
                     r'enum|annotation|inline|value|inner|external|const|lateinit|suspend|operator|infix|tailrec|override|'
                     r'final)\s+)*(?:class|interface|object|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)', re.M)
java_decl = re.compile(r'^(?:(?:public|protected|private|abstract|final|static|sealed|strictfp)\s+)*'
                       r'(?:class|interface|enum|record|@interface)\s+(\w+)', re.M)
files, decl = {}, collections.defaultdict(set)
for d, _, names in os.walk(root):
    for n in names:
        if n.endswith(('.kt', '.java')):
            f = os.path.relpath(os.path.join(d, n), root)
            src = open(os.path.join(d, n), encoding='utf-8', errors='replace').read()
            m = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
            pkg = m.group(1) if m else ''
            files[f] = (pkg, src)
            if f in stays:
                continue
            found = (kt_decl if n.endswith('.kt') else java_decl).findall(src) + [n.split('.')[0]]
            for name in found:
                decl[(pkg, name)].add(f)
users = collections.defaultdict(set)  # file -> files that use a name it declares
for f, (pkg, src) in files.items():
    body = re.sub(r'^\s*import\s+.*$', '', src, flags=re.M)
    used = set()
    for q in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', src, re.M) + \
             re.findall(r'\b((?:cn|com|welderex|org|me|unnamed|androidx)\.[\w.]*\w)', body):
        parts = q.split('.')
        for k in range(1, len(parts)):
            used |= decl.get(('.'.join(parts[:k]), parts[k]), set())
    for t in set(re.findall(r'\b[A-Za-z_]\w*\b', body)):
        used |= decl.get((pkg, t), set())
    for g in used - {f}:
        users[g].add(f)
pat = re.compile(r'/target/built-src/([^:]+\.(?:kt|java))[:\]]')
bad = set(stays)
for log in sys.argv[1:]:
    for line in open(log, errors='replace'):
        m = pat.search(line) if 'ERROR' in line else None
        if m:
            bad.add(m.group(1))
out, stack = set(), list(bad)
while stack:
    f = stack.pop()
    if f not in out:
        out.add(f)
        stack.extend(users.get(f, ()))
open(os.path.join(top, 'build/left-out.txt'), 'w').write(''.join(f + '\n' for f in sorted(out)))
print(f'{len(bad)} files with errors or staying out; {len(out)} left out of {len(files)}')
