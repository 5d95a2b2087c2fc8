#!/usr/bin/env python3
"""Builds the on-device models that the model service stand-in serves (stubs/models/*.zip) and
the bundled en-zh model (src/main/assets/en_zh), from the cloud stand-in's glossary, with
Debian's sentencepiece (spm_train, spm_encode).

A translation model translate-en_X holds, for the in-tree pipeline and the engine stand-ins:
  .model  a SentencePiece model of the English and X glossary entries;
  .bolt   the BoltModel stand-in's table: per line the piece ids of an entry, a tab, the piece
          ids of its translation (a third column shows the pieces);
  .bin    IdMatcher's shortlist: little-endian ints, the entry count, then per source id the
          number of target ids and the ids.
A voice <speaker> holds <speaker>.voice, the base frequency (Hz) the TTS stand-in speaks at."""
import os, shutil, struct, subprocess, tempfile, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.join(HERE, '..', '..')
LANGUAGES = ['zh', 'ja', 'ko', 'fr', 'es', 'de', 'it']
VOICES = {'en-US': 0, 'fr-FR': 10, 'es-ES': 20, 'de-DE': 30, 'it-IT': 40}


def encode(model, lines, fmt):
    out = subprocess.run(['spm_encode', '--model=' + model, '--output_format=' + fmt],
                         input='\n'.join(lines) + '\n', capture_output=True, text=True, check=True).stdout
    return out.rstrip('\n').split('\n')


def pack(name, files):
    with zipfile.ZipFile(os.path.join(HERE, name + '.zip'), 'w', zipfile.ZIP_DEFLATED) as z:
        for path in files:
            info = zipfile.ZipInfo(os.path.basename(path), date_time=(2020, 1, 1, 0, 0, 0))
            info.compress_type = zipfile.ZIP_DEFLATED
            z.writestr(info, open(path, 'rb').read())


def translation(language, rows, work):
    column = rows[0].index(language)
    pairs = []
    for row in rows[1:]:
        sources = row[0].split('|')
        targets = [t for t in row[column].split('|') if t]
        if not targets:
            continue
        for source in sources:
            pairs.append((source, targets[0]))
            pairs.append((source[0].upper() + source[1:], targets[0]))
            pairs.append((source.upper(), targets[0]))
        for target in targets[1:]:
            pairs.append((sources[0], target))
    name = 'translate-en_' + language
    corpus = os.path.join(work, 'corpus.txt')
    with open(corpus, 'w', encoding='utf-8') as out:
        for source, target in pairs:
            out.write(source + '\n' + target + '\n')
        out.write('. , ! ? ; : \' " ( ) ，。！？ ▂\n')
    prefix = os.path.join(work, name)
    subprocess.run(['spm_train', '--input=' + corpus, '--model_prefix=' + prefix, '--vocab_size=4000',
                    '--hard_vocab_limit=false', '--model_type=unigram', '--normalization_rule_name=identity',
                    '--character_coverage=1.0', '--minloglevel=2'], check=True)
    model = prefix + '.model'
    ids = encode(model, [p for pair in pairs for p in pair], 'id')
    pieces = encode(model, [p for pair in pairs for p in pair], 'piece')
    shortlist = {}
    with open(prefix + '.bolt', 'w', encoding='utf-8') as bolt:
        for i in range(0, len(ids), 2):
            bolt.write('%s\t%s\t%s = %s\n' % (ids[i], ids[i + 1], pieces[i], pieces[i + 1]))
            for a, b in ((ids[i], ids[i + 1]), (ids[i + 1], ids[i])):
                for source in a.split():
                    shortlist.setdefault(int(source), set()).update(int(t) for t in b.split())
    with open(prefix + '.bin', 'wb') as out:
        out.write(struct.pack('<i', len(shortlist)))
        for source in sorted(shortlist):
            targets = sorted(shortlist[source])
            out.write(struct.pack('<ii', source, len(targets)) + struct.pack('<%di' % len(targets), *targets))
    files = [prefix + '.bin', prefix + '.bolt', model]
    pack(name + '-2.0.0', files)
    if language == 'zh':
        assets = os.path.join(ROOT, 'src', 'main', 'assets', 'en_zh')
        os.makedirs(assets, exist_ok=True)
        for path in files:
            shutil.copy(path, assets)


rows = [line.rstrip('\n').split('\t') for line in open(os.path.join(HERE, '..', 'cloud', 'glossary.tsv'), encoding='utf-8')]
for language in LANGUAGES:
    with tempfile.TemporaryDirectory() as work:
        translation(language, rows, work)
with tempfile.TemporaryDirectory() as work:
    for locale, offset in VOICES.items():
        for speaker, frequency in (('-st-bee-1', 220), ('-st-eagle-2', 110)):
            path = os.path.join(work, locale + speaker + '.voice')
            with open(path, 'w') as out:
                out.write('%d\n' % (frequency + offset))
            pack(locale + speaker + '-1.0.0', [path])
